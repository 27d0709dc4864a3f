/*
 * Maps binding-variable ids 0 to 3 to names for convertBrIdToString; an unmapped id reads back as
 * null.
 */
package com.cyritix.froobly.mad;

import android.util.SparseArray;

public abstract class DataBindingBrNames {
    public static final SparseArray brNames;
    static {
        brNames = new SparseArray(4);
        brNames.put(0, "_all");
        brNames.put(1, "childHasSelect");
        brNames.put(2, "select");
        brNames.put(3, "selectAll");
    }
}
