/*
 * Caches the four subviews of an item_grid cell for GarbageItemAdapter. Each lookup passes through
 * Objects.requireNonNull, so a layout missing any of those ids fails with NullPointerException
 * when the holder is created rather than later during binding.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;

import java.util.Objects;

public final class GarbageItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView checkIcon;
    public ImageView icon;
    public TextView size;
    public TextView title;

    public GarbageItemViewHolder(View itemView) {
        super(itemView);
        View viewById = itemView.findViewById(R.id.item_icon);
        Objects.requireNonNull(viewById);
        this.icon = (ImageView) viewById;
        View viewById2 = itemView.findViewById(R.id.item_name);
        Objects.requireNonNull(viewById2);
        this.title = (TextView) viewById2;
        View viewById3 = itemView.findViewById(R.id.item_size);
        Objects.requireNonNull(viewById3);
        this.size = (TextView) viewById3;
        View viewById4 = itemView.findViewById(R.id.item_check_icon);
        Objects.requireNonNull(viewById4);
        this.checkIcon = (ImageView) viewById4;
    }
}
