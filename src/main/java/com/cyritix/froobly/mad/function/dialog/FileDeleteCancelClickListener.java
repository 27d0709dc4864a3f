/*
 * Click listener whose type picks the action. Types 0 and 1 do nothing, while type 2 and every
 * other value log the file-delete cancel event with SimilarPhotoActivity.FILE_TYPE as the
 * file_type parameter.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.view.View;

import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity;

import tracking.Analytics;

public final class FileDeleteCancelClickListener implements View.OnClickListener {
    public final int type;

    public FileDeleteCancelClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        // The break cases leave the switch, and the method ends with no effect.
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                Analytics.logEventWithParam("event_file_delete_dialog_cancel", "file_type", SimilarPhotoActivity.FILE_TYPE);
                return;
            default: {
                Analytics.logEventWithParam("event_file_delete_dialog_cancel", "file_type", SimilarPhotoActivity.FILE_TYPE);
                return;
            }
        }
    }
}
