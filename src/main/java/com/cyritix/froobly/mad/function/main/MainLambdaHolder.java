/*
 * Builds, once at class load, the ComposableLambda for the main page from MainActivityLambda1Kt,
 * with a fixed integer key for the Compose runtime.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MainLambdaHolder {

    public static final ComposableLambda mainPageLambda = ComposableLambdaKt.composableLambdaInstance(-1284715351, false, MainActivityLambda1Kt.getMainActivityLambda1());
}
