/*
 * Holds two Compose lambdas, each built once at class load from a singleton body of the
 * device-info result screen; each integer is the lambda's Compose key, and false marks it
 * untracked.
 */
package com.cyritix.froobly.mad.function.deviceinfo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DeviceInfoResultComposables {

    public static final ComposableLambda resultLambda1 = ComposableLambdaKt.
            composableLambdaInstance(-1013027904, false, ComposableSingletons$DeviceInfoResultFragmentKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda resultLambda2 = ComposableLambdaKt.
            composableLambdaInstance(1035239816, false, ComposableSingletons$DeviceInfoResultFragmentKt$lambda_2$1.INSTANCE);
}
