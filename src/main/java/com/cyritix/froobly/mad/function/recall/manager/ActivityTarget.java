/*
 * Base type holding the activity class that a recall action targets.
 */
package com.cyritix.froobly.mad.function.recall.manager;

public abstract class ActivityTarget {
    public final Class activityClass;

    public ActivityTarget(Class<?> cls) {
        this.activityClass = cls;
    }
}
