/*
 * Shared INSTANCE passing one fixed resource id to IconResource for "cleaner/cellular_data".
 */
package com.cyritix.froobly.mad.function.recall.manager;

public final class CellularDataIcon extends IconResource {
    public static final CellularDataIcon INSTANCE = new CellularDataIcon();

    public CellularDataIcon() {
        super(2131231349);
    }
}
