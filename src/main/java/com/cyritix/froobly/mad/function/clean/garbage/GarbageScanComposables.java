/*
 * Holds one Compose lambda instance, created once in a static field, that wraps the singleton
 * scan-content lambda.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GarbageScanComposables {
    public static final ComposableLambda     scanContentLambda = ComposableLambdaKt.composableLambdaInstance(-797636418, false, ComposableSingletons$GarbageScanFragmentKt$lambda_1$1.INSTANCE);
}
