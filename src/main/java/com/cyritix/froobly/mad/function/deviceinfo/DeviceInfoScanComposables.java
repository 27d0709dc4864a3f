/*
 * Holds one Compose lambda, built once at class load from the device-info scan screen's singleton
 * body, with a fixed integer key and marked untracked.
 */
package com.cyritix.froobly.mad.function.deviceinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DeviceInfoScanComposables {
    public static final ComposableLambda scanLambda = ComposableLambdaKt.
            composableLambdaInstance(837293390, false, ComposableSingletons$DeviceInfoScanFragmentKt$lambda_1$1.INSTANCE);
}
