/*
 * Binds a recall entry to CleanActivity. It passes the same class upward as the alternate entry
 * does.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.clean.CleanActivity;

public final class CleanRecallEntry extends ActivityTarget {
    public CleanRecallEntry() {
        super(CleanActivity.class);
    }
}
