/*
 * Result of a Compose DisposableEffect: when the effect is disposed, it removes one lifecycle
 * observer from its owner so that observer gets no more callbacks after the effect leaves
 * composition.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ObserverDisposer implements DisposableEffectResult {

    // 0 removes a ResumeUpdateObserver, any other value a StorageStateObserver.
    public final int kind;

    public final LifecycleOwner owner;

    public final DefaultLifecycleObserver observer;

    public ObserverDisposer(LifecycleOwner owner, DefaultLifecycleObserver observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        DefaultLifecycleObserver observer = this.observer;
        LifecycleOwner owner = this.owner;
        // The cast must fit the stored observer: kind 0 paired with a StorageStateObserver would
        // throw ClassCastException here.
        switch (kind) {
            case 0:
                owner.getLifecycle().removeObserver((ResumeUpdateObserver) observer);
                return;
            default:
                owner.getLifecycle().removeObserver((StorageStateObserver) observer);
                return;
        }
    }
}
