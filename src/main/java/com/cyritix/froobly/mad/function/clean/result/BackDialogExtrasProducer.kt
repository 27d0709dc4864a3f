/*
 * Supplies CreationExtras for building a ViewModel, starting from an optional producer.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class BackDialogExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Uses the activity's default extras when the producer is null or yields null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
