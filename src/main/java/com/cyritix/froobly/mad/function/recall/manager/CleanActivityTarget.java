/*
 * Targets CleanActivity. RecallActionConfig uses it for the "cleaner/whatsapp_clean" entry.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.clean.CleanActivity;

public final class CleanActivityTarget extends ActivityTarget {
    public CleanActivityTarget() {
        super(CleanActivity.class);
    }
}
