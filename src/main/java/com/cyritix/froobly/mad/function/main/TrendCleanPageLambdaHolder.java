/*
 * Builds, once at class load, the ComposableLambda for the trend clean page from
 * TrendCleanMainPageLambda1Kt, with a fixed integer key for the Compose runtime.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TrendCleanPageLambdaHolder {

    public static final ComposableLambda trendCleanPageLambda = ComposableLambdaKt.composableLambdaInstance(1620294310, false, TrendCleanMainPageLambda1Kt.getTrendCleanMainPageLambda1());
}
