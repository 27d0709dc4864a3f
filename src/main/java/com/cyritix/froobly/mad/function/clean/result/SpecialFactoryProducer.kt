/*
 * Zero-argument producer that hands back the activity's defaultViewModelProviderFactory, looked up
 * when invoked rather than when the producer is constructed.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class SpecialFactoryProducer(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
