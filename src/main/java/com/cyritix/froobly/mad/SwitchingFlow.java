/*
 * A Flow whose collect behaviour is chosen by mode. Modes 0 and 1 collect the upstream Flow
 * through ModeZeroCollector or ModeOneCollector wrapped around the caller's collector, and any
 * other mode emits the held object itself. Each branch returns COROUTINE_SUSPENDED when its inner
 * call suspends and Unit otherwise, as suspending functions must.
 */
package com.cyritix.froobly.mad;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {
    public final int mode;
    public final Object upstream;

    /**
     * For modes 0 and 1, upstream must be a Flow, or the cast in collect throws
     * ClassCastException. For any other mode it may be any value.
     */
    public SwitchingFlow(Object upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = Unit.INSTANCE;
        int mode = this.mode;
        Object source = this.upstream;
        switch (mode) {
            case 0:
                Object object = ((Flow) source).collect(new ModeZeroCollector(collector), continuation);
                if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = object;
                }
                return result;
            case 1:
                Object object2 = ((Flow) source).collect(new ModeOneCollector(collector), continuation);
                if (object2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = object2;
                }
                return result;
            default:
                // the held object is emitted as a single value
                Object object3 = collector.emit(source, continuation);
                if (object3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = object3;
                }
                return result;
        }
    }
}
