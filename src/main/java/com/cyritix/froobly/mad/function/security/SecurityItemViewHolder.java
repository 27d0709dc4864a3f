/*
 * Keeps a device row's root view together with its generated binding, which the adapter reads to
 * set the IP text and icon.
 */
package com.cyritix.froobly.mad.function.security;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.SecurityItemBinding;

public final class SecurityItemViewHolder extends RecyclerView.ViewHolder {
    public final SecurityItemBinding binding;

    public SecurityItemViewHolder(View view, SecurityItemBinding securityItemBinding) {
        super(view);
        this.binding = securityItemBinding;
    }
}
