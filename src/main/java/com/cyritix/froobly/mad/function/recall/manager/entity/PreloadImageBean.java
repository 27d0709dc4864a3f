/*
 * Describes an image to preload by its path, with a header map that a shared factory builds on
 * first read. Equality, hashing and the text form use only the path. Two beans for the same path
 * therefore match in sets and map keys, even though each carries its own lazy header.
 */
package com.cyritix.froobly.mad.function.recall.manager.entity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PreloadImageBean {
    public final String path;
    public final Lazy<java.util.Map<String, String>> header;

    public PreloadImageBean(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.header = (Lazy) LazyKt.lazy(PreloadImageBeanHeaderFactory.INSTANCE);
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("PreloadImageBean(path=").append(this.path).append(')').toString();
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
        return Intrinsics.areEqual(this.path, preloadImageBean.path);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.path.hashCode();
    }
}
