/*
 * Shared INSTANCE passing one fixed resource id for "cleaner/junk_clean".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class JunkCleanIcon extends IconResource {
    public static final JunkCleanIcon INSTANCE = new JunkCleanIcon();

    public JunkCleanIcon() {
        super(2131231348);
    }
}
