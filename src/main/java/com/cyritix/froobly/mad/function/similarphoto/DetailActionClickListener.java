/*
 * Handles the clicks of the similar-photo detail screen, with one listener class serving four
 * actions picked by the int given at construction. Action 0 closes the screen. Action 1 flips the
 * selection state held in the activity's binding. Action 2 opens a delete confirmation whose
 * confirm button is a new instance of this class with action 3. Action 3, or any other value,
 * returns result code 10 and closes. SimilarPhotoDetailContract.parseResult turns code 10 with the
 * copied launch intent back into an ImageAnchor.
 */
package com.cyritix.froobly.mad.function.similarphoto;

import android.content.Intent;
import android.view.View;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.dialog.FileDeleteCancelClickListener;

import store.InstallTimeStore;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.SimilarPhotoDetailBinding;

public final class DetailActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch; anything other than 0, 1 or 2 falls into the delete-confirm branch.
     */
    public final int action;
    public final SimilarPhotoDetailActivity activity;

    public DetailActionClickListener(SimilarPhotoDetailActivity similarPhotoDetailActivity, int action) {
        this.action = action;
        this.activity = similarPhotoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SimilarPhotoDetailActivity this$0 = this.activity;
        switch (action) {
            case 0: {
                int initialIndex = SimilarPhotoDetailActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.finish();
                return;
            }
            case 1: {
                int initialIndex = SimilarPhotoDetailActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SimilarPhotoDetailBinding similarPhotoDetailBinding = this$0.binding;
                if (similarPhotoDetailBinding == null) {
                    // A null binding throws here instead of toggling anything.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The new state is the inverse of the current one; only a change to selected is
                // logged, and deselecting is silent.
                boolean selected = !similarPhotoDetailBinding.selected;
                if (selected) {
                    Analytics.logEvent("event_file_selected_click", "file_type", SimilarPhotoActivity.FILE_TYPE);
                }
                this$0.updateSelection(selected);
                return;
            }
            case 2: {
                int initialIndex = SimilarPhotoDetailActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                String fileType = SimilarPhotoActivity.FILE_TYPE;
                Analytics.logEvent("event_file_delete_dialog_show", "file_type", fileType);
                // Asks about one file (the count argument 1), wires confirm to action 3 of a fresh
                // listener, and wires cancel to FileDeleteCancelClickListener.
                InstallTimeStore.showConfirmDialog(this$0, this$0.getString(R.string.delete_file_confirm, 1), this$0.getString(R.string.delete_forever), new DetailActionClickListener(this$0, 3), new FileDeleteCancelClickListener(3));
                Analytics.logEvent("event_file_delete_click", "file_type", fileType);
                return;
            }
            default: {
                int initialIndex = SimilarPhotoDetailActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Analytics.logEvent("event_file_delete_dialog_confirm", "file_type", SimilarPhotoActivity.FILE_TYPE);
                // Copying the launch intent keeps its similar_photo, group_id and child_id extras,
                // which parseResult needs to rebuild the anchor; 10 is the code it checks for.
                Intent intent = new Intent(this$0.getIntent());
                this$0.setResult(10, intent);
                this$0.finish();
                return;
            }
        }
    }
}
