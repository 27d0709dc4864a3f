/*
 * Feeds a RecyclerView from one mixed list in which DeviceBean entries become device rows and
 * every other entry becomes a header row. getItemViewType sorts entries into two view types, and
 * onCreateViewHolder inflates the matching layout for each. onBindViewHolder fills device rows
 * with the IP and an icon chosen by macType. Callers fill data directly and must notify the
 * adapter themselves, since nothing here does.
 */
package com.cyritix.froobly.mad.function.security;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.security.scan.DeviceBean;

import java.util.ArrayList;

import ui.binding.FrameBindingBase;
import binding.SecurityItemBinding;

public final class SecurityItemAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of DeviceBean and header items, kept in display order.
     */
    public final ArrayList data = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.data.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The lookup throws on an out-of-range position.
        Object obj = this.data.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "mData[position]");
        // Items other than devices take the header row.
        return obj instanceof DeviceBean ? super.getItemViewType(position) : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object obj = this.data.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "mData[position]");
        // Holder and item type are checked separately, so a non-device item in an item holder is
        // left unbound.
        if (viewHolder instanceof SecurityItemViewHolder) {
            SecurityItemViewHolder securityItemViewHolder = (SecurityItemViewHolder) viewHolder;
            if (obj instanceof DeviceBean) {
                DeviceBean deviceBean = (DeviceBean) obj;
                SecurityItemBinding securityItemBinding = securityItemViewHolder.binding;
                securityItemBinding.ipText.setText(deviceBean.ip);
                ImageView imageView = securityItemBinding.icon;
                // Only macType 1 gets its own image. 2, 3 and any other value share the same one.
                int macType = deviceBean.macType;
                if (macType == 1) {
                    imageView.setImageResource(2131231304);
                } else if (macType == 2) {
                    imageView.setImageResource(2131231318);
                } else if (macType == 3) {
                    imageView.setImageResource(2131231318);
                } else {
                    imageView.setImageResource(2131231318);
                }
            }
        } else if (viewHolder instanceof SecurityHeaderViewHolder) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Type 2 inflates the header layout. Every other type, including the default 0, inflates
        // the device row layout.
        if (viewType == 2) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            FrameBindingBase frameBindingBase = (FrameBindingBase) DataBindingUtil.inflate(inflater, 2131558526, viewGroup, false);
            View headerRoot = frameBindingBase.getRoot();
            Intrinsics.checkNotNullExpressionValue(headerRoot, "binding.root");
            return new SecurityHeaderViewHolder(headerRoot, frameBindingBase);
        }
        SecurityItemBinding securityItemBinding = (SecurityItemBinding) DataBindingUtil.inflate(inflater, 2131558537, viewGroup, false);
        View itemRoot = securityItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(itemRoot, "binding.root");
        return new SecurityItemViewHolder(itemRoot, securityItemBinding);
    }
}
