/*
 * Holds the header row's root view. The binding argument is accepted but not kept.
 */
package com.cyritix.froobly.mad.function.security;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.FrameBindingBase;

public final class SecurityHeaderViewHolder extends RecyclerView.ViewHolder {
    public SecurityHeaderViewHolder(View view, FrameBindingBase binding) {
        super(view);
    }
}
