/*
 * List adapter for data-binding layouts that attaches a binding to each item view once, when its
 * holder is created, and reuses it on every bind. convert looks up that existing binding and hands
 * it, with the item, to the subclass's bindItem.
 */
package com.cyritix.froobly.mad.function.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class DataBindingQuickAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    protected DataBindingQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ViewDataBinding binding = DataBindingUtil.getBinding(baseViewHolder.itemView);
        // A layout without data binding yields no binding, so bindItem is skipped for that row
        // instead of receiving null.
        if (binding != null) {
            bindItem(binding, obj);
        }
    }

    public abstract void bindItem(ViewDataBinding viewDataBinding, Object obj);

    @Override
    protected final void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {
        DataBindingUtil.bind(baseViewHolder.itemView);
    }
}
