/*
 * Holds one untracked composable lambda for the flow-sort scan page, created once at class load so
 * every caller shares the same instance.
 */
package com.cyritix.froobly.mad.function.flowmonitor;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FlowSortScanLambdas {
   public static final ComposableLambda pageLambda;

   static {
      pageLambda = ComposableLambdaKt.composableLambdaInstance(123298896, false, ComposableSingletons$FlowSortScanPageKt$lambda_1$1.INSTANCE);
   }
}
