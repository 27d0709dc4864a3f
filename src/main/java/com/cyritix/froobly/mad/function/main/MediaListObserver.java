/*
 * Passes each list delivered to this androidx.lifecycle Observer on to MainViewModel, handled
 * according to the category given at construction. onChanged only forwards; handleMediaList picks
 * the media-type key and the handling: categories 0 to 4 go straight to handData on the calling
 * thread, and any other category runs duplicate detection in a coroutine.
 */
package com.cyritix.froobly.mad.function.main;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

// The category picks which media list this observer feeds into the view model.
public final class MediaListObserver implements Observer {

    public final int category;

    public final MainViewModel viewModel;

    public MediaListObserver(MainViewModel mainViewModel, int category) {
        this.category = category;
        this.viewModel = mainViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each branch makes the same call; the choice by category is made inside handleMediaList.
        switch (this.category) {
            case 0:
                handleMediaList((List) obj);
                return;
            case 1:
                handleMediaList((List) obj);
                return;
            case 2:
                handleMediaList((List) obj);
                return;
            case 3:
                handleMediaList((List) obj);
                return;
            case 4:
                handleMediaList((List) obj);
                return;
            default:
                handleMediaList((List) obj);
                return;
        }
    }

    public final void handleMediaList(List list) {
        int i = this.category;
        MainViewModel mainViewModel = this.viewModel;
        switch (i) {
            case 0:
                MainViewModelHandData1Kt.handData(mainViewModel, list, "media_type_video", 2);
                return;
            case 1:
                MainViewModelHandData1Kt.handData(mainViewModel, list, "media_type_image", 1);
                return;
            case 2:
                MainViewModelHandData1Kt.handData(mainViewModel, list, "media_type_audio", 8);
                return;
            case 3:
                // The doc and big-file categories pass the text "null" as the last argument, where
                // the other three categories pass a number.
                MainViewModelHandData1Kt.handData(mainViewModel, list, "media_type_doc", "null");
                return;
            case 4:
                MainViewModelHandData1Kt.handData(mainViewModel, list, "media_type_bigfile", "null");
                return;
            default:
                // Any category outside 0 to 4, for example 5, lands here; the coroutine runs in
                // viewModelScope with no added context, so it uses that scope's dispatcher and is
                // cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> {
                            MainViewModelHandDuplicate1Kt.handDuplicate(mainViewModel, list, "media_type_duplicate_file");
                            return Unit.INSTANCE;
                        });
                return;
        }
    }
}
