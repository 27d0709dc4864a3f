/*
 * Fills the grid cells of one expanded group from GarbageInfo entries.
 * GarbageExpandableAdapter.getChildView fills items directly: it clears the list, adds the group's
 * children and calls notifyDataSetChanged. onCreateViewHolder inflates item_grid cells, and
 * onBindViewHolder sets each cell's name, icon, formatted size and check mark.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.util.AppUtil;

import garbagemodel.AppGarbageInfo;
import garbagemodel.FileGarbageInfo;
import garbagemodel.PathGarbageInfo;

import scanmodel.GarbageInfo;

import java.util.ArrayList;

public final class GarbageItemAdapter extends RecyclerView.Adapter<GarbageItemViewHolder> {
    /**
     * Owned and refilled by the caller; this class never changes it.
     */
    public final ArrayList<GarbageInfo> items = new ArrayList<>();
    public final LayoutInflater inflater;

    public GarbageItemAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(GarbageItemViewHolder viewHolder, int position) {
        GarbageItemViewHolder holder = viewHolder;
        // Positions past the list end leave the cell unchanged instead of throwing.
        if (position >= this.items.size()) {
            return;
        }
        final GarbageInfo item = this.items.get(position);
        holder.title.setText(item.name);
        // App, file and path entries show their own drawable when it is non-null. Otherwise apps
        // fall back to the default app icon, and all other cases use the default file icon.
        if (item instanceof AppGarbageInfo) {
            Drawable drawable = ((AppGarbageInfo) item).icon;
            if (drawable != null) {
                holder.icon.setImageDrawable(drawable);
            } else {
                holder.icon.setImageResource(R.drawable.default_app_icon);
            }
        } else if (item instanceof FileGarbageInfo) {
            Drawable drawable = ((FileGarbageInfo) item).icon;
            if (drawable != null) {
                holder.icon.setImageDrawable(drawable);
            } else {
                holder.icon.setImageResource(R.drawable.default_file_icon);
            }
        } else if (item instanceof PathGarbageInfo) {
            Drawable drawable = ((PathGarbageInfo) item).icon;
            if (drawable != null) {
                holder.icon.setImageDrawable(drawable);
            } else {
                holder.icon.setImageResource(R.drawable.default_file_icon);
            }
        } else {
            holder.icon.setImageResource(R.drawable.default_file_icon);
        }
        holder.size.setText(AppUtil.INSTANCE.formatSizeDecimal(item.size, false));
        // Resource 0 clears the image, so an unchecked item shows no mark at all, unlike group
        // headers, which show an unchecked icon.
        holder.checkIcon.setImageResource(item.checked ? R.drawable.ic_green_check : 0);
    }

    @Override
    public final GarbageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.item_grid, parent, false);
        return new GarbageItemViewHolder(itemView);
    }
}
