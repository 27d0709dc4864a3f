package com.cyritix.froobly.mad.function.base;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class DataBindingQuickAdapter extends com.chad.library.adapter.base.c {
    protected DataBindingQuickAdapter() {
        super(0);
    }

    @Override
    public final void a(BaseViewHolder baseViewHolder, Object obj) {
        ViewDataBinding binding = DataBindingUtil.getBinding(baseViewHolder.itemView);
        // Items whose view has no binding attached are skipped, so bindItem never receives a null
        // binding.
        if (binding != null) {
            bindItem(binding, obj);
        }
    }

    public abstract void bindItem(ViewDataBinding viewDataBinding, Object obj);

    @Override
    public final void f(BaseViewHolder baseViewHolder) {
        // Attaches a binding to the item view so the lookup in a() finds one.
        DataBindingUtil.bind(baseViewHolder.itemView);
    }
}
