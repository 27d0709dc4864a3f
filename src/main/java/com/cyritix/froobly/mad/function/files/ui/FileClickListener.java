package com.cyritix.froobly.mad.function.files.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;

import java.io.File;

import binders.DuplicateFileViewBinder;
import prefs.PrefStore;
import prefs.PrefStoreEditor;

/**
 * The file-manager branches of the click dispatcher CleanActionListener, by the same type
 * numbers: 1 hides the duplicate-file prompt for good, 2 opens a file in another app through
 * the app's FileProvider, 3 toggles a duplicate group. data and context are cast per type.
 */
public final class FileClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object context;

    public FileClickListener(int type, Object data, Object context) {
        this.type = type;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 1: {
                PrefStore prefStore = (PrefStore) data;
                FileManagerDuplicateFileActivity activity = (FileManagerDuplicateFileActivity) context;
                // Records that the duplicate-file prompt was handled, then hides the prompt view.
                PrefStoreEditor editor = new PrefStoreEditor(prefStore);
                editor.putBoolean("is_prompt_dupliate_file", true);
                editor.apply();
                activity.binding.frameLayout.setVisibility(View.GONE);
                return;
            }
            case 2: {
                SelectItem selectItem = (SelectItem) data;
                Context ctx = (Context) context;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(selectItem.getItem().getPath());
                // The authority is the FMFileProvider's in the manifest.
                Uri uriForFile = FileProvider.getUriForFile(view.getContext(), "com.cyritix.froobly.mad.file.provider", file);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uriForFile, "video/*");
                ctx.startActivity(intent);
                return;
            }
            default: {
                DuplicateFileViewBinder binder = (DuplicateFileViewBinder) data;
                DuplicateFile duplicateFile = (DuplicateFile) context;
                // Without a registered callback the click is ignored.
                if (binder.callback != null) {
                    binder.callback.onResult(duplicateFile);
                }
            }
        }
    }
}
