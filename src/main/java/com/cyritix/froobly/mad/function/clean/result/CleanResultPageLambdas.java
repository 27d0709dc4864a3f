/*
 * Holds one Compose lambda, created once at class load with a fixed key and tracking turned off,
 * that wraps the generated singleton content lambda.
 */
package com.cyritix.froobly.mad.function.clean.result;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CleanResultPageLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(179578952, false, ComposableSingletons$CleanResultPageKt$lambda_1$1.INSTANCE);
}
