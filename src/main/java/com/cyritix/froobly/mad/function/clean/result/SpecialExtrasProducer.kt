/*
 * Provides CreationExtras for a ViewModel when invoked, preferring an optional supplied producer.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class SpecialExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // If that producer is absent or returns null, the activity's
        // defaultViewModelCreationExtras are used instead.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
