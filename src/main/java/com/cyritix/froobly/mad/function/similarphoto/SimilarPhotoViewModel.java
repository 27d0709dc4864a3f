/*
 * Receives similar-photo scan callbacks, exposes their outcome to the screen through two LiveData
 * fields, and runs deletion of selected photos in the background. onScanSuccess posts at once
 * whether the list was empty, then hands the list itself to a coroutine. onCleared removes this
 * listener from the SimilarPhotoCache singleton so callbacks stop once the ViewModel is gone.
 */
package com.cyritix.froobly.mad.function.similarphoto;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.ralrobex.similarphoto.SimilarPhotoCache;
import com.cyritix.froobly.mad.function.base.BaseViewModel;
import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class SimilarPhotoViewModel extends BaseViewModel implements SimilarPhotoCache.Listener {
    public final MutableLiveData<List<GroupPhotoEntity>> scanResult = new MutableLiveData<>();
    /**
     * Starts as null, so observers can tell "no scan finished yet" apart from an empty or
     * non-empty result.
     */
    public final MutableLiveData<Boolean> isEmptyResult = new MutableLiveData<>(null);

    @Override
    public final void onScanStart() {
    }

    @Override
    public final void onScanEnd() {
    }

    @Override
    public final void onScanSuccess(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // postValue can be called from any thread, so this works whichever thread the cache
        // reports on.
        this.isEmptyResult.postValue(Boolean.valueOf(list.isEmpty()));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    OnScanSuccessCoroutineKt.onScanSuccess(this, list);
                    return Unit.INSTANCE;
                });
    }

    public final void deleteSelected(SimilarPhotoActivity context, ArrayList selectMap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        // GlobalScope on the IO dispatcher keeps the deletion running after the ViewModel is
        // cleared; the coroutine captures only the application context, not the activity.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    DeleteSelectCoroutineKt.deleteSelect(this, selectMap, applicationContext);
                    return Unit.INSTANCE;
                });
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        SimilarPhotoCache similarPhotoCache = SimilarPhotoCache.getInstance();
        similarPhotoCache.listeners.remove(this);
    }
}
