package com.cyritix.froobly.mad.function.recall.manager.entity;

import androidx.compose.animation.a_2;

import com.bumptech.glide.c;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Equality and hashing use only path, so two beans with the same path count as the same bean
 * whatever their header holds.
 */
public final class PreloadImageBean {
    public final String path;
    public final Lazy header;

    public PreloadImageBean(String path) {
        c.m(path, "path");
        this.path = path;
        // header is not built here. It is computed on first read and then reused.
        this.header = LazyKt.lazy(PreloadImageBean$header$2.INSTANCE);
    }

    @Override // java.lang.Object
    public final String toString() {
        return a_2.u(new StringBuilder("PreloadImageBean(path="), this.path, ')');
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreloadImageBean)) {
            return false;
        }
        PreloadImageBean preloadImageBean = (PreloadImageBean) obj;
        return c.g(this.path, preloadImageBean.path);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.path.hashCode();
    }
}
