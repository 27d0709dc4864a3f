/*
 * Zero-argument producer returning the activity's default ViewModelProvider.Factory, reading the
 * property on every invoke rather than caching it at construction.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class BackDialogFactoryProducer(private val activity: ComponentActivity) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
