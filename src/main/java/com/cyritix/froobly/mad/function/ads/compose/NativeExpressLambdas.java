/*
 * Holds ten composable lambda instances, all created once when the class is initialized. Each one
 * wraps the matching singleton body from ComposableSingletons$NativeExpressViewKt, lambda_1 to
 * lambda_10. Callers read these public static fields instead of building new instances, so every
 * use of a given lambda shares one object. Each composableLambdaInstance call passes a fixed
 * integer key, false for the tracked flag, and the body.
 */
package com.cyritix.froobly.mad.function.ads.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NativeExpressLambdas {
    /**
     * These fields are final and assigned only in the static block below, in order from
     * nativeExpressLambda1 to nativeExpressLambda10, each paired with the singleton body of the
     * same number.
     */
    public static final ComposableLambda nativeExpressLambda1;
    public static final ComposableLambda nativeExpressLambda2;
    public static final ComposableLambda nativeExpressLambda3;
    public static final ComposableLambda nativeExpressLambda4;
    public static final ComposableLambda nativeExpressLambda5;
    public static final ComposableLambda nativeExpressLambda6;
    public static final ComposableLambda nativeExpressLambda7;
    public static final ComposableLambda nativeExpressLambda8;
    public static final ComposableLambda nativeExpressLambda9;
    public static final ComposableLambda nativeExpressLambda10;

    static {
        // The Compose runtime uses the integer key to identify the lambda. Changing a key or
        // swapping two keys makes the runtime treat the lambda as a different one.
        nativeExpressLambda1 = ComposableLambdaKt.composableLambdaInstance(169443957, false, ComposableSingletons$NativeExpressViewKt$lambda_1$1.INSTANCE);
        nativeExpressLambda2 = ComposableLambdaKt.composableLambdaInstance(692094225, false, ComposableSingletons$NativeExpressViewKt$lambda_2$1.INSTANCE);
        nativeExpressLambda3 = ComposableLambdaKt.composableLambdaInstance(-837210727, false, ComposableSingletons$NativeExpressViewKt$lambda_3$1.INSTANCE);
        nativeExpressLambda4 = ComposableLambdaKt.composableLambdaInstance(-961756547, false, ComposableSingletons$NativeExpressViewKt$lambda_4$1.INSTANCE);
        nativeExpressLambda5 = ComposableLambdaKt.composableLambdaInstance(-349971200, false, ComposableSingletons$NativeExpressViewKt$lambda_5$1.INSTANCE);
        nativeExpressLambda6 = ComposableLambdaKt.composableLambdaInstance(1419729636, false, ComposableSingletons$NativeExpressViewKt$lambda_6$1.INSTANCE);
        nativeExpressLambda7 = ComposableLambdaKt.composableLambdaInstance(-959847313, false, ComposableSingletons$NativeExpressViewKt$lambda_7$1.INSTANCE);
        nativeExpressLambda8 = ComposableLambdaKt.composableLambdaInstance(1378425099, false, ComposableSingletons$NativeExpressViewKt$lambda_8$1.INSTANCE);
        nativeExpressLambda9 = ComposableLambdaKt.composableLambdaInstance(1732289576, false, ComposableSingletons$NativeExpressViewKt$lambda_9$1.INSTANCE);
        nativeExpressLambda10 = ComposableLambdaKt.composableLambdaInstance(1792823236, false, ComposableSingletons$NativeExpressViewKt$lambda_10$1.INSTANCE);
    }
}
