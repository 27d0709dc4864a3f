package com.cyritix.froobly.mad.function.recall;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import coil.h_2;

import com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter;
import com.cyritix.froobly.mad.function.recall.manager.entity.RecallContentEntity;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import kotlin.collections.a0_2;

import ui.binding.RecallItemBinding;

import app.notification.NotificationViewBuilder;

/**
 * Recall content list. The item held in selectedItem is drawn highlighted and drives the template
 * spinners.
 */
public final class RecallListAdapter extends DataBindingQuickAdapter {
    public final RContentUtilActivity activity;

    /**
     * Set to the first item on each submitList, and left null when that list is null or empty.
     */
    public RecallContentEntity selectedItem = null;
    public final int highlightColor;

    public RecallListAdapter(RContentUtilActivity rContentUtilActivity) {
        super(2131558448);
        com.bumptech.glide.c.m(rContentUtilActivity, "activity");
        this.activity = rContentUtilActivity;
        // Opaque red for the selected row. Other rows get the resource background.
        this.highlightColor = Color.parseColor("#FFDD2727");
        this.onItemClickListener = new androidx.core.view.inputmethod.a_2(this, 14);
    }

    @Override // com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter
    public final void bindItem(ViewDataBinding viewDataBinding, Object obj) {
        String str;
        RecallItemBinding recallItemBinding = (RecallItemBinding) viewDataBinding;
        RecallContentEntity recallContentEntity = (RecallContentEntity) obj;
        com.bumptech.glide.c.m(recallContentEntity, "item");
        // Rows are rebound when views are reused, so both branches must set a background or a
        // reused row keeps the highlight.
        if (com.bumptech.glide.c.g(recallContentEntity, this.selectedItem)) {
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
        List list = recallContentEntity.mode;
        // A null mode list prints as nothing after "mode = ".
        if (list == null) {
            str = "";
        } else {
            com.google.gson.b gson = new com.google.gson.b();
            Class<?> cls = list.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.e(list, cls, gson.d(stringWriter));
                String json = stringWriter.toString();
                com.bumptech.glide.c.l(json, "gsonInstance().toJson(obj)");
                str = json;
            } catch (IOException e) {
                // A write failure surfaces as Gson's unchecked JsonIOException.
                throw new JsonIOException(e);
            }
        }
        sb.append(str);
        sb.append(", scene = ");
        String info = androidx.compose.animation.a_2.u(sb, recallContentEntity.regexScene, ',');
        recallItemBinding.tvInfo.setText(info);
        // Templates are joined one per line, with each entry formatted by the INSTANCE lambda.
        String str2 = a0_2.y0((Iterable) recallContentEntity.notificationTemplate, "\n", null, null, RContentUtilActivity$Adapter$convert$ntp$1.INSTANCE, 30);
        recallItemBinding.tvNotificationTemplate.setText(str2);
        String str3 = a0_2.y0((Iterable) recallContentEntity.dialogTemplate, "\n", null, null, RContentUtilActivity$Adapter$convert$dtp$1.INSTANCE, 30);
        recallItemBinding.tvDialogTemplate.setText(str3);
        ImageView imageView = recallItemBinding.ivIcon;
        com.bumptech.glide.c.l(imageView, "binding.ivIcon");
        h_2 imageLoader = NotificationViewBuilder.getImageLoader(imageView.getContext());
        coil.request.h_2 requestBuilder = new coil.request.h_2(imageView.getContext());
        requestBuilder.c = recallContentEntity.iconUrl;
        requestBuilder.d(imageView);
        imageLoader.b(requestBuilder.a());
    }

    @Override // com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter
    public final void submitList(List list) {
        // Selection is cleared first, so a null or empty list leaves nothing highlighted and the
        // spinners untouched.
        this.selectedItem = null;
        boolean isEmpty = true;
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        }
        if (!isEmpty) {
            RecallContentEntity recallContentEntity = (RecallContentEntity) list.get(0);
            this.selectedItem = recallContentEntity;
            int defaultIndex = RContentUtilActivity.DEFAULT_INDEX;
            RContentUtilActivity rContentUtilActivity = this.activity;
            rContentUtilActivity.getClass();
            // The spinners follow the first item's templates before the adapter receives the new
            // list.
            rContentUtilActivity.setNTypeSpinner(recallContentEntity.notificationTemplate);
            rContentUtilActivity.setDTypeSpinner(recallContentEntity.dialogTemplate);
        }
        super.submitList(list);
    }
}
