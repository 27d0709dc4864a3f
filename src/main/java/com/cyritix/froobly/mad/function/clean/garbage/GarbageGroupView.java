/*
 * A FrameLayout that inflates item_group into itself and keeps the found subviews in a
 * GarbageItemBuilder. GarbageExpandableAdapter casts and fills those views for each group header.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyritix.froobly.mad.R;

public final class GarbageGroupView extends FrameLayout {
    public Context context;
    public GarbageItemBuilder holder;

    public GarbageGroupView(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_group, this, true);
        this.holder = new GarbageItemBuilder(view);
    }

    /**
     * The adapter calls this on every bind so a reused header toggles the right group.
     */
    public void setCheckClickListener(View.OnClickListener listener) {
        ((ImageView) this.holder.checkIcon).setOnClickListener(listener);
    }
}
