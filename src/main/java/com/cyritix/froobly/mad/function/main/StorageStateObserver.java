/*
 * Refreshes storage data and a Compose flag each time the observed lifecycle resumes: it starts
 * MainViewModel's storage update on Dispatchers.IO and sets storageState from the all-files-access
 * check.
 */
package com.cyritix.froobly.mad.function.main;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.util.AppUtils;

public final class StorageStateObserver implements DefaultLifecycleObserver {

    public final Context context;
    /**
     * When true, storageState is set to false on every resume without checking access.
     */
    public final boolean skipCheck;
    public final MutableState storageState;

    public final MainViewModel viewModel;

    public StorageStateObserver(MainViewModel mainViewModel, MutableState mutableState, boolean skipCheck, Context context) {
        this.viewModel = mainViewModel;
        this.storageState = mutableState;
        this.skipCheck = skipCheck;
        this.context = context;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        MainViewModel mainViewModel = this.viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            MainViewModelUpdateStorage1Kt.updateStorage(mainViewModel);
            return Unit.INSTANCE;
        });
        // This write happens at once on the thread delivering onResume, without waiting for the
        // launched storage update to finish.
        this.storageState.setValue(this.skipCheck ? Boolean.FALSE : Boolean.valueOf(AppUtils.hasAllFilesAccess(this.context)));
    }
}
