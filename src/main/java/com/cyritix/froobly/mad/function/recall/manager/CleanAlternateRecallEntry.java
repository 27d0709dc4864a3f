/*
 * Points this recall entry at CleanActivity through the ActivityTarget constructor and stores
 * nothing else.
 */
package com.cyritix.froobly.mad.function.recall.manager;

import com.cyritix.froobly.mad.function.clean.CleanActivity;

public final class CleanAlternateRecallEntry extends ActivityTarget {
    public CleanAlternateRecallEntry() {
        super(CleanActivity.class);
    }
}
