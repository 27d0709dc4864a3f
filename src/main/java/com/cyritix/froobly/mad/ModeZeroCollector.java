package com.cyritix.froobly.mad;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** The collector SwitchingFlow wraps around its downstream: each upstream value goes on to it. */
public final class ModeZeroCollector implements FlowCollector {
    public final FlowCollector downstream;

    public ModeZeroCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return downstream.emit(value, continuation);
    }
}
