/*
 * Binds recall content entries to list rows for RContentUtilActivity and tracks one selected
 * entry. A row click or a new list sets the selection; the selected row is drawn in the highlight
 * color, and that entry's notification and dialog templates are pushed into the activity's two
 * spinners. Each bound row shows the entry's texts, a one-line summary of action, language, mode
 * and scene, both template lists one item per line, and an icon that loads asynchronously.
 */
package com.cyritix.froobly.mad.function.recall;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ui.binding.RecallItemBinding;

import app.notification.NotificationViewBuilder;

public final class RecallListAdapter extends DataBindingQuickAdapter {
    public final RContentUtilActivity activity;

    /**
     * Compared with equals in bindItem; while it is null, no row is highlighted.
     */
    public RecallContentEntity selectedItem = null;
    public final int highlightColor;

    public RecallListAdapter(RContentUtilActivity rContentUtilActivity) {
        super(2131558448);
        Intrinsics.checkNotNullParameter(rContentUtilActivity, "activity");
        this.activity = rContentUtilActivity;
        this.highlightColor = Color.parseColor("#FFDD2727");
        // A click selects the row: it is drawn highlighted and the template spinners follow it.
        setOnItemClickListener((adapter, view, position) -> {
            RecallContentEntity item = (RecallContentEntity) getItem(position);
            this.selectedItem = item;
            // Rebinds every row, so the old selection loses its highlight and the new one gains
            // it.
            notifyDataSetChanged();
            this.activity.setNTypeSpinner(item.notificationTemplate);
            this.activity.setDTypeSpinner(item.dialogTemplate);
        });
    }

    @Override // com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter
    public final void bindItem(ViewDataBinding viewDataBinding, Object obj) {
        String str;
        RecallItemBinding recallItemBinding = (RecallItemBinding) viewDataBinding;
        RecallContentEntity recallContentEntity = (RecallContentEntity) obj;
        Intrinsics.checkNotNullParameter(recallContentEntity, "item");
        // Every bind sets the background in both cases, so a recycled row never keeps a stale
        // highlight.
        if (Intrinsics.areEqual(recallContentEntity, this.selectedItem)) {
            recallItemBinding.getRoot().setBackgroundColor(this.highlightColor);
        } else {
            recallItemBinding.getRoot().setBackgroundResource(2131100636);
        }
        recallItemBinding.tvContentId.setText(recallContentEntity.contentId);
        recallItemBinding.tvTitle.setText(recallContentEntity.title);
        recallItemBinding.tvContent.setText(recallContentEntity.content);
        recallItemBinding.tvPositive.setText(recallContentEntity.positive);
        recallItemBinding.tvNegative.setText(recallContentEntity.negative);
        StringBuilder sb = new StringBuilder("action = ");
        sb.append(recallContentEntity.action);
        sb.append(", language = ");
        sb.append(recallContentEntity.language);
        sb.append(", mode = ");
        // Mode is serialized to JSON by Gson using the list's runtime class; a list holding 1 and
        // 2 gives "mode = [1,2]". A null list gives an empty string, as in "action = A, language =
        // en, mode = , scene = S,".
        List list = recallContentEntity.mode;
        if (list == null) {
            str = "";
        } else {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Class<?> cls = list.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(list, cls, gson.newJsonWriter(stringWriter));
                String json = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(json, "gsonInstance().toJson(obj)");
                str = json;
            } catch (IOException e) {
                // The IOException is rethrown wrapped in the unchecked JsonIOException.
                throw new JsonIOException(e);
            }
        }
        sb.append(str);
        sb.append(", scene = ");
        String info = sb.append(recallContentEntity.regexScene).append(',').toString();
        recallItemBinding.tvInfo.setText(info);
        // A limit of -1 means no truncation, so "..." never appears; each template is turned into
        // text by the transform and placed on its own line.
        String str2 = CollectionsKt.joinToString((Iterable) recallContentEntity.notificationTemplate, "\n", "", "", -1, "...", ConvertNtpTransformKt.ConvertNtpTransform);
        recallItemBinding.tvNotificationTemplate.setText(str2);
        String str3 = CollectionsKt.joinToString((Iterable) recallContentEntity.dialogTemplate, "\n", "", "", -1, "...", ConvertDtpTransformKt.ConvertDtpTransform);
        recallItemBinding.tvDialogTemplate.setText(str3);
        ImageView imageView = recallItemBinding.ivIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivIcon");
        ImageLoader imageLoader = NotificationViewBuilder.getImageLoader(imageView.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
        requestBuilder.data(recallContentEntity.iconUrl);
        requestBuilder.target(imageView);
        // enqueue returns at once, and the image is set on the view when the load finishes.
        imageLoader.enqueue(requestBuilder.build());
    }

    public final void submitList(List list) {
        // The selection is cleared first, so a null or empty list leaves nothing highlighted while
        // the spinners keep their last values.
        this.selectedItem = null;
        boolean isEmpty = true;
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        }
        if (!isEmpty) {
            // The first entry is selected by default, so the spinners match the highlighted row
            // from the start.
            RecallContentEntity recallContentEntity = (RecallContentEntity) list.get(0);
            this.selectedItem = recallContentEntity;
            RContentUtilActivity rContentUtilActivity = this.activity;
            rContentUtilActivity.setNTypeSpinner(recallContentEntity.notificationTemplate);
            rContentUtilActivity.setDTypeSpinner(recallContentEntity.dialogTemplate);
        }
        // setList runs after the selection is set, so the first bind already draws the highlight.
        setList(list);
    }
}
