/*
 * On every resume of the lifecycle it is added to, starts MainViewModel's storage update as a
 * coroutine on Dispatchers.IO in the view model's scope, and returns at once without waiting for
 * it.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ResumeUpdateObserver implements DefaultLifecycleObserver {

    public final MainViewModel viewModel;

    public ResumeUpdateObserver(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        MainViewModel mainViewModel = this.viewModel;
        // viewModelScope cancels the update if the view model is cleared, and IO keeps the storage
        // work off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            MainViewModelUpdateStorage1Kt.updateStorage(mainViewModel);
            return Unit.INSTANCE;
        });
    }
}
