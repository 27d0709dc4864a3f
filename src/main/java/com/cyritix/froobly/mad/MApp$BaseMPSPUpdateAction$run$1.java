/*
 * Function object that adds the update time it captured at construction to an event's parameter
 * map and returns Unit.
 */
package com.cyritix.froobly.mad;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The parameters of "event_policy_changed": the time of the config update.
 */
public final class MApp$BaseMPSPUpdateAction$run$1 implements Function1<Map<String, Object>, Unit> {
    private final long updateTime;

    public MApp$BaseMPSPUpdateAction$run$1(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public Unit invoke(Map<String, Object> params) {
        // Writes into the caller's map, replacing any earlier "update_time" entry.
        params.put("update_time", updateTime);
        return Unit.INSTANCE;
    }
}
