package com.cyritix.froobly.mad.function.files.ui;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.dialog.EmptyFilesDialog;
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The duplicate-group branches of the observer dispatcher ResultObserver, by the same kind
 * numbers: 1 fills FileManagerDuplicateFileActivity with every group, 2 fills
 * FileManagerDuplicatePreActivity with the group whose md5 it shows.
 */
public final class DuplicateResultObserver implements Observer<List<DuplicateFile>> {

    public final int kind;
    public final Object target;

    public DuplicateResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(List<DuplicateFile> results) {
        if (kind == 1) {
            showGroups(results);
        } else {
            showGroup(results);
        }
    }

    private void showGroups(List<DuplicateFile> results) {
        final FileManagerDuplicateFileActivity activity = (FileManagerDuplicateFileActivity) this.target;
        // Only a non-null empty list opens the empty dialog.
        boolean isEmpty = results != null && results.isEmpty();
        if (isEmpty) {
            // loadingDialog doubles as a guard. Once it is set, later empty results do not open a
            // second dialog.
            if (activity.loadingDialog == null) {
                EmptyFilesDialog dialog = new EmptyFilesDialog();
                activity.loadingDialog = dialog;
                dialog.setListener(new FileItemListener(activity, 1));
                dialog.show(activity.getSupportFragmentManager(), "EmptyFilesDialog");
            }
        }
        // The old selection is copied out before both lists are cleared, so it can be reapplied
        // to the new groups. Groups are matched by md5 and items by path.
        ArrayList<DuplicateFile> oldSelectedFiles = new ArrayList<>(activity.checkedFiles);
        HashSet<String> selectedPaths = new HashSet<>();
        ArrayList<SelectItem> checkedItems = activity.checkedItems;
        for (SelectItem selectItem : checkedItems) {
            if (selectItem.getChecked()) {
                selectedPaths.add(selectItem.getItem().getPath());
            }
        }
        activity.checkedFiles.clear();
        checkedItems.clear();
        boolean hasCurrentGroup = false;

        for (final DuplicateFile duplicateFile : results) {
            boolean isChecked = false;
            // A group stays checked if any previously checked group has the same md5.
            for (DuplicateFile oldFile : oldSelectedFiles) {
                if (Intrinsics.areEqual(oldFile.getMd5(), duplicateFile.getMd5())) {
                    isChecked = true;
                }
            }
            duplicateFile.setChecked(isChecked);
            // Items are rechecked only inside groups that stay checked, and only where their path
            // was checked before.
            if (duplicateFile.getChecked()) {
                activity.checkedFiles.add(duplicateFile);
                for (SelectItem selectItem : duplicateFile.getMediums()) {
                    if (selectedPaths.contains(selectItem.getItem().getPath())) {
                        selectItem.setChecked(true);
                        checkedItems.add(selectItem);
                    }
                }
            }
            // Records whether the group currently open is still among the new results.
            final DuplicateFile currentGroup = activity.duplicateFile;
            if (currentGroup != null && Intrinsics.areEqual(currentGroup.getMd5(), duplicateFile.getMd5())) {
                hasCurrentGroup = true;
            }
        }

        if (!hasCurrentGroup) {
            activity.duplicateFile = null;
        }

        Intrinsics.checkNotNull(activity.adapter);
        // The new list is assigned before notifyDataSetChanged, so the redraw reads the new groups.
        activity.adapter.setItems(new ArrayList<Object>(results));
        Intrinsics.checkNotNull(activity.binding);
        // results.size() here is the number of groups received.
        activity.binding.selectedCountText.setText(activity.getString(R.string.selected_format, results.size()));
        activity.adapter.notifyDataSetChanged();
        activity.updateSelectionSummary();
    }

    private void showGroup(List<DuplicateFile> results) {
        final FileManagerDuplicatePreActivity activity = (FileManagerDuplicatePreActivity) this.target;
        // fileMd5 must be set before results arrive, or this throws.
        final String md5 = activity.fileMd5;
        DuplicateFile data = null;
        // If several groups share the md5, the last one in the list wins.
        for (final DuplicateFile duplicateFile : results) {
            if (Intrinsics.areEqual(duplicateFile.getMd5(), md5)) {
                data = duplicateFile;
            }
        }
        // When no group matches fileMd5, the screen closes.
        if (data == null) {
            activity.finish();
            return;
        }
        // The rows are the group first, followed by its items in order. Checked items are also
        // appended to selectedItems.
        ArrayList<Object> dataArray = new ArrayList<>();
        dataArray.add(data);
        activity.selectedItems.clear();
        for (SelectItem selectItem : data.getMediums()) {
            if (selectItem.getChecked()) {
                activity.selectedItems.add(selectItem);
            }
            dataArray.add(selectItem);
        }

        // dicType picks the header image: 1 or 2 loads the group's own file, 8 (audio), 16
        // (document) and 128 (archive) use their thumbnails, any other value the audio one.
        final int dicType = data.getDicType();
        Intrinsics.checkNotNull(activity.binding);
        if (dicType == 2 || dicType == 1) {
            Glide.with(activity).load(new File(data.getPath())).into(activity.binding.firstImage);
        } else if (dicType == 8) {
            Glide.with(activity).load(R.drawable.file_thumbnail_audio).into(activity.binding.firstImage);
        } else if (dicType == 16) {
            Glide.with(activity).load(R.drawable.file_thumbnail_doc).into(activity.binding.firstImage);
        } else if (dicType == 128) {
            Glide.with(activity).load(R.drawable.file_thumbnail_archive).into(activity.binding.firstImage);
        } else {
            Glide.with(activity).load(R.drawable.file_thumbnail_audio).into(activity.binding.firstImage);
        }

        activity.binding.titleText.setText(data.getName());
        Intrinsics.checkNotNull(activity.adapter);
        activity.adapter.setItems(dataArray);
        activity.adapter.notifyDataSetChanged();
        FileManagerDuplicatePreActivity.updateSelectionSummary(activity);
        FileManagerDuplicatePreActivity.syncGroupCheck(activity);
    }
}
