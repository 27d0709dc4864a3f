package com.cyritix.froobly.mad.function.main;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.k0_2;

/**
 * Starts the view model's storage update each time the owner resumes, not only the first time.
 */
public final class ResumeUpdateObserver implements DefaultLifecycleObserver {

    public final MainViewModel viewModel;

    public ResumeUpdateObserver(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        MainViewModel mainViewModel = this.viewModel;
        // The update runs in the view model scope, so it stops once the view model is cleared.
        kotlin.reflect.full.a_2.R(ViewModelKt.getViewModelScope(mainViewModel), k0_2.c, null, new MainViewModel$updateStorage$1(mainViewModel, null), 2);
    }
}
