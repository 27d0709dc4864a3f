/*
 * Row holder that keeps the data binding for its inflated view, which VideoItemBinder reads to
 * fill in and wire the row.
 */
package app.files.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemVideoBinding;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ItemVideoBinding binding;

    public VideoViewHolder(View view) {
        super(view);
        this.binding = (ItemVideoBinding) DataBindingUtil.bind(view);
    }
}
