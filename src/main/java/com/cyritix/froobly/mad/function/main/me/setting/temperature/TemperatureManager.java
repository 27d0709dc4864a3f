/*
 * Keeps one TemperatureManager, created by TemperatureInstanceFactory on the first read of
 * instance through a synchronized Kotlin lazy.
 */
package com.cyritix.froobly.mad.function.main.me.setting.temperature;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class TemperatureManager {
    public static final Lazy<TemperatureManager> instance = LazyKt.lazy(TemperatureInstanceFactory.INSTANCE);
}
