/*
 * Adapts LiveData results to screen updates: onChanged handles kind 0 itself and passes the list
 * for every other kind to handleResults, which switches on kind again. Kind 1 replaces the
 * duplicate groups while carrying earlier group and file selections across by md5 and path. Kind 2
 * finds the group whose md5 the activity holds and shows it with its files, or finishes the
 * activity when none matches. Other kinds look for the network whose id equals the stored
 * scanConfig's and refresh the security view when one does.
 */
package com.cyritix.froobly.mad.function.clean.whatsapp;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import com.drakeet.multitype.MultiTypeAdapter;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils;
import com.cyritix.froobly.mad.function.dialog.EmptyFilesDialog;
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;
import com.cyritix.froobly.mad.function.files.ui.FileItemListener;
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicateFileActivity;
import com.cyritix.froobly.mad.function.files.ui.FileManagerDuplicatePreActivity;
import com.cyritix.froobly.mad.function.security.SecurityActivity;
import com.cyritix.froobly.mad.function.security.SecurityManager;

import ui.binding.ConfirmSwipeBaseBinding;
import ui.binding.SwipeBindingBase;
import logging.DebugLog;
import wifi.WifiNetworkInfo;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * One observer class serves several screens, and kind decides how target is cast and what the
 * value is. 0 means a size for WhatsAppDisplayFragment. 1 means the group list for
 * FileManagerDuplicateFileActivity. 2 means the group list for FileManagerDuplicatePreActivity.
 * Any other kind means the Wi-Fi network list for SecurityActivity. Pairing a kind with the wrong target
 * fails with ClassCastException.
 */
public final class ResultObserver implements Observer {

    /**
     * Both are fixed at construction; the target's class must match the kind, since every branch
     * casts it.
     */
    public final int kind; public final Object target;

    public ResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object object) {
        switch (kind) {
            // Any Number is accepted and read as a long; while shouldShowVipHint returns true the
            // size is ignored.
            case 0: WhatsAppDisplayFragment fragment = (WhatsAppDisplayFragment) this.target;
                long size = ((Number) object).longValue();

                if (!fragment.shouldShowVipHint()) {
                    fragment.updateCleanButton(size);
                }
                break;

            case 1:
                // Cases 1, 2 and default all pass the list on unchanged; the distinction is made
                // inside handleResults.
                handleResults((List) object);
                break;

            case 2:
                handleResults((List) object);
                break;

            default:
                handleResults((List) object);
        }
    }

    public void handleResults(List results) {

        switch (kind) {
            case 1 :
                DebugLog.log();

                // Only a non-null empty list opens the dialog, and only when loadingDialog is
                // unset, so repeated empty results do not stack dialogs; the rest of this case
                // still runs and clears the selection.
                boolean isEmpty = results != null && results.isEmpty();
                if (isEmpty) {
                    final FileManagerDuplicateFileActivity activity = (FileManagerDuplicateFileActivity) this.target;

                    if (activity.loadingDialog == null) {
                        EmptyFilesDialog dialog = new EmptyFilesDialog();
                        activity.loadingDialog = dialog;
                        dialog.setListener(new FileItemListener(activity, 1));
                        dialog.show(activity.getSupportFragmentManager(), "EmptyFilesDialog");
                    }
                }
                // A copy of the previously checked groups is taken now because checkedFiles is
                // cleared below.
                ArrayList oldSelectedFiles = new ArrayList();
                oldSelectedFiles.addAll(((FileManagerDuplicateFileActivity) target).checkedFiles);
                // Paths of the checked files are kept so individual files can be re-ticked in the
                // new group objects.
                HashSet selectedPaths = new HashSet();
                ArrayList checkedItems = ((FileManagerDuplicateFileActivity) target).checkedItems;
                for (SelectItem selectItem : (ArrayList<SelectItem>) checkedItems) {
                    if (selectItem.getChecked()) {
                        selectedPaths.add(selectItem.getItem().getPath());
                    }
                }
                ((FileManagerDuplicateFileActivity) this.target).checkedFiles.clear();
                checkedItems.clear();
                boolean hasCurrentGroup = false;

                // A new group is checked when any old checked group has the same md5; for example,
                // with old checked md5 "a" and new groups "a" and "b", only "a" is checked and
                // re-added to checkedFiles.
                for (final DuplicateFile duplicateFile : (List<DuplicateFile>) results) {
                    boolean isChecked = false;
                    for (Object o : (ArrayList<DuplicateFile>) oldSelectedFiles) {
                        final DuplicateFile oldFile = (DuplicateFile) o;
                        if (java.util.Objects.equals(oldFile.getMd5(), duplicateFile.getMd5())) {
                            isChecked =  true;
                        }
                    }
                    duplicateFile.setChecked(isChecked);
                    // Files are re-ticked only inside re-checked groups, so a previously selected
                    // path in a group no longer checked is dropped from checkedItems.
                    if (duplicateFile.getChecked()) {
                        ((FileManagerDuplicateFileActivity) this.target).checkedFiles.add(duplicateFile);
                        for (Object medium : duplicateFile.getMediums()) {
                            final SelectItem selectItem = (SelectItem) medium;
                            if (selectedPaths.contains(selectItem.getItem().getPath())) {
                                selectItem.setChecked(true);
                                checkedItems.add(selectItem);
                            }
                        }
                    }
                    // The group the activity currently points at survives only if a new group
                    // shares its md5; otherwise it is cleared below.
                    final DuplicateFile currentGroup = ((FileManagerDuplicateFileActivity) this.target).duplicateFile;
                    if (currentGroup != null && java.util.Objects.equals(currentGroup.getMd5(), duplicateFile.getMd5())) {
                        hasCurrentGroup = true;
                    }
                }

                if (!hasCurrentGroup) {
                    ((FileManagerDuplicateFileActivity) this.target).duplicateFile = null;
                }

                MultiTypeAdapter adapter = ((FileManagerDuplicateFileActivity) this.target).adapter;
                adapter.setItems(results);

                SwipeBindingBase binding = ((FileManagerDuplicateFileActivity) this.target).binding;
                // checkedItems.size() here is the number of items still selected.
                binding.selectedCountText.setText(((FileManagerDuplicateFileActivity) this.target).getString(R.string.selected_format, checkedItems.size()));
                RecyclerView.Adapter recyclerAdapter = ((FileManagerDuplicateFileActivity) this.target).adapter;
                recyclerAdapter.notifyDataSetChanged();
                ((FileManagerDuplicateFileActivity) this.target).updateSelectionSummary();
                break;

            case 2 :
                final Object[] args = new Object[1];
                // Case 2 cannot work without the activity's md5, so a missing one throws before
                // any view changes.
                String str = ((FileManagerDuplicatePreActivity) target).fileMd5;
                if (str == null) {
                    throw new IllegalStateException("file_md5");
                } else {
                    args[0] = str;
                    DebugLog.log(args);
                    DuplicateFile data = null;
                    // The loop does not break, so if several groups share the md5 the last one is
                    // shown.
                    for (final DuplicateFile duplicateFile : (List<DuplicateFile>) results) {
                        final String md5 = ((FileManagerDuplicatePreActivity) target).fileMd5;
                        if (md5 != null) {
                            if (java.util.Objects.equals(duplicateFile.getMd5(), md5)) {
                                data = duplicateFile;
                            }
                        } else {
                            throw new IllegalStateException("file_md5");
                        }
                    }
                    if (data != null) {
                        for (Object selectItem : data.getMediums()) {
                            SelectItem medium = (SelectItem) selectItem;
                            medium.getItem().getSize();
                        }

                        // The header row is the group itself, followed by one row per file, so a
                        // group of three files yields four rows.
                        ArrayList dataArray = new ArrayList();
                        dataArray.add(data);
                        int index = 0;
                        for (final Object obj : data.getMediums()) {
                            int direction = index + 1;
                            if (index < 0) {
                                AppUtils.throwIndexOverflow();
                                throw null;
                            }
                            SelectItem selectItem = (SelectItem) obj;
                            // Checked files are also added to selectedItems, while every file goes
                            // into the displayed rows.
                            if (selectItem.getChecked()) {
                                ((FileManagerDuplicatePreActivity) this.target).selectedItems.add(selectItem);
                            }
                            dataArray.add(selectItem);
                            index = direction;
                        }

                        // dicType picks the header image. 1 or 2 loads the group's own file. 8, 16
                        // and 128 use the audio, doc and archive thumbnails. Any other value also
                        // gets the audio thumbnail.
                        final int dicType = data.getDicType();

                        boolean isPhoto = dicType == 2;
                        if (!isPhoto) {
                            isPhoto = dicType == 1;
                        }
                        if (isPhoto) {
                            File file = new File(data.getPath());
                            RequestBuilder requestBuilder = Glide.with(((FileManagerDuplicatePreActivity) this.target)).load(file);
                            ConfirmSwipeBaseBinding confirmSwipeBaseBinding = ((FileManagerDuplicatePreActivity) this.target).binding;
                            requestBuilder.into(confirmSwipeBaseBinding.firstImage);
                        } else {
                            isPhoto = dicType == 8;
                            if (isPhoto) {
                                RequestBuilder requestBuilder = Glide.with(((FileManagerDuplicatePreActivity) this.target)).load(R.drawable.file_thumbnail_audio);
                                ConfirmSwipeBaseBinding confirmSwipeBaseBinding = ((FileManagerDuplicatePreActivity) this.target).binding;
                                requestBuilder.into(confirmSwipeBaseBinding.firstImage);
                            } else {
                                isPhoto = dicType == 16;
                                if (isPhoto) {
                                    RequestBuilder requestBuilder = Glide.with(((FileManagerDuplicatePreActivity) this.target)).load(R.drawable.file_thumbnail_doc);
                                    ConfirmSwipeBaseBinding confirmSwipeBaseBinding = ((FileManagerDuplicatePreActivity) this.target).binding;
                                    requestBuilder.into(confirmSwipeBaseBinding.firstImage);
                                } else {
                                    isPhoto = dicType == 128;
                                    if (isPhoto) {
                                        RequestBuilder requestBuilder = Glide.with(((FileManagerDuplicatePreActivity) this.target)).load(R.drawable.file_thumbnail_archive);
                                        ConfirmSwipeBaseBinding confirmSwipeBaseBinding = ((FileManagerDuplicatePreActivity) this.target).binding;
                                        requestBuilder.into(confirmSwipeBaseBinding.firstImage);
                                    } else {
                                        RequestBuilder requestBuilder = Glide.with(((FileManagerDuplicatePreActivity) this.target)).load(R.drawable.file_thumbnail_audio);
                                        ConfirmSwipeBaseBinding confirmSwipeBaseBinding = ((FileManagerDuplicatePreActivity) this.target).binding;
                                        requestBuilder.into(confirmSwipeBaseBinding.firstImage);
                                    }
                                }
                            }
                        }

                        // The title is the group's name; the summary and group check are
                        // recomputed after the rows are replaced.
                        ConfirmSwipeBaseBinding headerBinding = ((FileManagerDuplicatePreActivity) this.target).binding;
                        headerBinding.titleText.setText(data.getName());
                        MultiTypeAdapter listAdapter = ((FileManagerDuplicatePreActivity) this.target).adapter;
                        listAdapter.setItems(dataArray);
                        RecyclerView.Adapter listRecyclerAdapter = ((FileManagerDuplicatePreActivity) this.target).adapter;
                        listRecyclerAdapter.notifyDataSetChanged();
                        FileManagerDuplicatePreActivity.updateSelectionSummary((FileManagerDuplicatePreActivity) this.target);
                        FileManagerDuplicatePreActivity.syncGroupCheck((FileManagerDuplicatePreActivity) this.target);
                    }
                    // No group with the activity's md5 remains in the results, so the screen is
                    // closed.
                    if (data == null) {
                        ((FileManagerDuplicatePreActivity) target).finish();
                    }
                }
                break;
            default:
                // A null or empty list leaves the security screen unchanged.
                if (results != null) {
                    final SecurityActivity activity = (SecurityActivity) this.target;
                    if (!((Collection) results).isEmpty()) {
                        for (final Object element : results) {
                            WifiNetworkInfo device = (WifiNetworkInfo) element;
                            // A null element gives a null id; TextUtils.equals treats two nulls as
                            // equal, so it matches when no scanConfig id is stored.
                            String deviceId = device != null ? device.id : null;
                            CleanNotificationUtils notifier = SecurityManager.notifier;
                            SecurityManager securityHelper = notifier.getSecurityHelper();
                            WifiNetworkInfo scanConfigDevice;
                            String scanConfigId;
                            // The stored id is null when there is no security helper or it has no
                            // scanConfig.
                            if (securityHelper != null && (scanConfigDevice = securityHelper.scanConfig) != null) {
                                scanConfigId = scanConfigDevice.id;
                            } else {
                                scanConfigId = null;
                            }
                            // The first match replaces scanConfig with the fresh object, refreshes
                            // the Wi-Fi view and last-scan time, and returns, so later entries are
                            // not examined; without a match nothing is refreshed.
                            if (TextUtils.equals(deviceId, scanConfigId)) {
                                // The helper is read again and null-checked, so a missing helper
                                // still lets the views refresh.
                                final SecurityManager managerInstance = notifier.getSecurityHelper();
                                if (managerInstance != null) {
                                    managerInstance.scanConfig = device;
                                }
                                activity.updateWifiViewState();
                                activity.refreshLastScanTime();
                                return;
                            }
                        }
                    }
                }
        }
    }
}
