/*
 * Zero-argument producer giving the activity's viewModelStore, so any ViewModel created through it
 * is kept in the activity's store.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

class SpecialStoreProducer(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
