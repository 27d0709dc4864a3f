/*
 * Row holder for the file list that keeps the ItemFileBinding bound to the row view.
 */
package app.files.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemFileBinding;

public final class FileItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemFileBinding binding;

    public FileItemViewHolder(View view) {
        super(view);
        // The cast assumes the row's layout generates ItemFileBinding.
        this.binding = (ItemFileBinding) DataBindingUtil.bind(view);
    }
}
