/*
 * Acts as the body of a Compose DisposableEffect. Each run builds a new StorageStateObserver from
 * the view model, the permission state, the inspection flag and the context, and adds it to the
 * owner's lifecycle. It then returns an ObserverDisposer holding that owner and observer as the
 * effect's result.
 */
package com.cyritix.froobly.mad.function.main

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

class FileManagerEffect(
    private val owner: LifecycleOwner,
    private val viewModel: MainViewModel,
    private val hasStoragePermission: MutableState<Boolean>,
    private val inspectionMode: Boolean,
    private val context: Context
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = StorageStateObserver(viewModel, hasStoragePermission, inspectionMode, context)
        owner.lifecycle.addObserver(observer)
        return ObserverDisposer(owner, observer, 1);
    }
}
