package com.cyritix.froobly.mad.function.similarphoto;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.support.ProviderFactory;

import com.ralrobex.similarphoto.SimilarPhotoCache;
import com.ralrobex.similarphoto.SimilarPhotoScanListener;
import com.cyritix.froobly.mad.function.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import kotlinx.coroutines.k0_2;
import kotlinx.coroutines.x0_2;

/**
 * Receives scan results from the similar-photo cache and exposes them as LiveData. isEmptyResult
 * stays null until the first scan reports.
 */
public final class SimilarPhotoViewModel extends BaseViewModel implements SimilarPhotoScanListener {
    public final MutableLiveData scanResult = new MutableLiveData<>();
    public final MutableLiveData isEmptyResult = new MutableLiveData<>(null);

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onScanSuccess(List list) {
        com.bumptech.glide.c.m(list, "list");
        // postValue may be called from any thread, so the scan callback need not run on the main
        // thread.
        this.isEmptyResult.postValue(Boolean.valueOf(list.isEmpty()));
        kotlin.reflect.full.a_2.R(ViewModelKt.getViewModelScope(this), null, null, new SimilarPhotoViewModel$onScanSuccess$1(this, list, null), 3);
    }

    public final void deleteSelected(SimilarPhotoActivity context, ArrayList selectMap) {
        com.bumptech.glide.c.m(context, "context");
        Context applicationContext = context.getApplicationContext();
        // Only the application context goes into the deletion coroutine, so that work holds no
        // reference to the activity.
        kotlin.reflect.full.a_2.R(x0_2.a, k0_2.c, null, new SimilarPhotoViewModel$deleteSelect$1(selectMap, applicationContext, this, null), 2);
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        Lazy instanceDelegate = SimilarPhotoCache.instanceDelegate;
        SimilarPhotoCache similarPhotoCache = ProviderFactory.getSimilarPhotoManager();
        // Leaves the cache's listener list so a cleared view model receives no further scan
        // callbacks.
        similarPhotoCache.listeners.remove(this);
    }
}
