/*
 * Maps FunctionType constants to case numbers 1 to 4 for switch statements, indexed by ordinal;
 * for example, the slot at GARBAGE_CLEAN's ordinal holds 1. Other constants keep 0, which a switch
 * treats as its default. Each store is wrapped so that a constant missing at runtime, raising
 * NoSuchFieldError, leaves the rest of the table filled.
 */
package com.cyritix.froobly.mad.function.clean;

import com.cyritix.froobly.mad.function.base.FunctionType;

public abstract class FunctionTypeSwitchMap {
    public static final int[] $SwitchMap$com$cyritix$froobly$mad$function$base$FunctionType;

    static {
        int[] mapping = new int[FunctionType.values().length];
        try {
            mapping[FunctionType.GARBAGE_CLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.NOTIFY_CLEAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.TIKTOK_CLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FunctionType.WHAT_APPS_CLEAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$cyritix$froobly$mad$function$base$FunctionType = mapping;
    }
}
