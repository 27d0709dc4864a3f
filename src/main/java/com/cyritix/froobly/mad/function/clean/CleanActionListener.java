/*
 * Shared click listener whose type selects one of nine actions, each casting the untyped data and
 * context fields to its own pair of classes. The constructor's arguments must therefore match the
 * type, or onClick throws ClassCastException. Actions include leaving the storage-permission
 * dialog for the main screen, dismissing the duplicate-file tip, opening a video, forwarding
 * file-item clicks to binder callbacks, and requesting location access. Type 7 re-dispatches to
 * another listener, and any type above 7 is passed to v7_2.a.
 */
package com.cyritix.froobly.mad.function.clean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import binders.DuplicateFileViewBinder;
import app.files.adapter.FileItemBinder;
import app.files.adapter.VideoItemBinder;
import ui.binding.SwipeBindingBase;
import com.cyritix.froobly.mad.function.dialog.BaseDialog;
import com.cyritix.froobly.mad.function.dialog.PermissionDialog;
import com.cyritix.froobly.mad.function.dialog.StoragePermissionDialog;
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicateFileActivity;
import com.cyritix.froobly.mad.function.files.ui.FileResultCallback;
import com.cyritix.froobly.mad.function.main.MainActivity;
import com.cyritix.froobly.mad.function.security.SecurityActivity;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;
import com.inmobi.media.j7_2;
import com.inmobi.media.v7_2;

import java.io.File;

import storage.PrefStore;
import storage.PrefStoreEditor;
import app.util.AppPreferences;

public final class CleanActionListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object context;

    public CleanActionListener(int type, Object data, Object context) {
        this.type = type;
        this.data = data;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object extra = this.context;
        Object data = this.data;
        switch (type) {
            // Dismisses the storage dialog, opens the main screen, then finishes the clean screen
            // so Back does not return to it.
            case 0:
                StoragePermissionDialog storagePermissionDialog = (StoragePermissionDialog) data;
                CleanActivity cleanActivity = (CleanActivity) extra;
                storagePermissionDialog.dismissAllowingStateLoss();
                MainActivity.Companion.start(cleanActivity);
                cleanActivity.finish();
                return;
            // Stores that the duplicate-file tip was acknowledged, then hides its frame layout (8
            // is View.GONE).
            case 1:
                PrefStore prefStore = (PrefStore) ((AppPreferences) data);
                FileManagerDuplicateFileActivity fileManagerDuplicateFileActivity = (FileManagerDuplicateFileActivity) extra;
                PrefStoreEditor prefStoreEditor = new PrefStoreEditor(prefStore);
                prefStoreEditor.putBoolean("is_prompt_dupliate_file", true);
                prefStoreEditor.apply();
                SwipeBindingBase swipeBindingBase = fileManagerDuplicateFileActivity.binding;
                swipeBindingBase.frameLayout.setVisibility(8);
                return;
            // Opens the file in an external viewer through a FileProvider content URI under the
            // given authority; a file outside that provider's configured paths makes getUriForFile
            // throw.
            case 2:
                SelectItem selectItem = (SelectItem) data;
                Context context = (Context) extra;
                Intent intent = new Intent("android.intent.action.VIEW");
                File file = new File(selectItem.getItem().getPath());
                Uri uriForFile = FileProvider.getUriForFile(view.getContext(), "com.cyritix.froobly.mad.file.provider", file);
                // Flags 3 grant read and write URI permission, so the viewer can open the content
                // URI.
                intent.setFlags(3);
                intent.setDataAndType(uriForFile, "video/*");
                context.startActivity(intent);
                return;
            case 3:
                DuplicateFileViewBinder duplicateFileBinder = (DuplicateFileViewBinder) data;
                DuplicateFile duplicateFile = (DuplicateFile) extra;
                FileResultCallback fileResultCallback = duplicateFileBinder.callback;
                // With no callback set, the click is ignored.
                if (fileResultCallback != null) {
                    fileResultCallback.onResult(duplicateFile);
                    return;
                }
                return;
            case 4:
                FileItemBinder fileItemBinder = (FileItemBinder) data;
                SelectItem item = (SelectItem) extra;
                // Unlike case 3, the listener is not null-checked here or in case 5.
                fileItemBinder.listener.onResult(item);
                return;
            case 5:
                VideoItemBinder videoItemBinder = (VideoItemBinder) data;
                SelectItem clickedItem = (SelectItem) extra;
                videoItemBinder.listener.onResult(clickedItem);
                return;
            case 6:
                SecurityActivity securityActivity = (SecurityActivity) data;
                BaseDialog dialog = (PermissionDialog) extra;
                // The location request is made before the permission dialog is dismissed.
                securityActivity.requestLocationPermission();
                dialog.dismissSafely();
                return;
            case 7:
                View.OnClickListener onClickListener = (View.OnClickListener) data;
                CommonTitleLayout titleLayout = (CommonTitleLayout) extra;
                // The wrapped listener receives the title layout's back button as its view, not
                // the view actually clicked.
                onClickListener.onClick(titleLayout.backButton);
                return;
            default:
                // Any type above 7 falls here and passes data, context and the clicked view to
                // v7_2.a.
                v7_2.a((v7_2) data, (j7_2) extra, view);
                return;
        }
    }
}
