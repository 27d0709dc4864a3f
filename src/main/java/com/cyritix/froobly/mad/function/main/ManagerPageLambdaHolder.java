/*
 * Builds, once at class load, the ComposableLambda for the manager page from ManagerPageLambda1Kt,
 * with a fixed integer key for the Compose runtime.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ManagerPageLambdaHolder {

    public static final ComposableLambda managerPageLambda = ComposableLambdaKt.composableLambdaInstance(-1191840276, false, ManagerPageLambda1Kt.getManagerPageLambda1());
}
