/*
 * Base type storing one integer resource id, which each recall icon subclass fixes.
 */
package com.cyritix.froobly.mad.function.recall.manager;

public abstract class IconResource {
    public final int iconResource;

    public IconResource(int i) {
        this.iconResource = i;
    }
}
