/*
 * Permission dialog that reports false for outside-touch cancelling. createContentView inflates
 * the layout, puts a BackKeyListener on the dialog and returns the inflated root.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.base.BackKeyListener;
import android.content.Context;

import ui.binding.FrameViewBinding;

public final class PermissionDialog extends BaseDialog {

    public FrameViewBinding binding;

    public PermissionDialog(Context context) {
        super(context);

        // The same background removal as the other BaseDialog subclasses in this package.
        getBinding().linearLayout.setBackground(null);
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        // Reports false for the base dialog's outside-touch setting, while LoadingDialog and
        // OpenPermissionDialog keep the base value.
        return false;
    }

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        Intrinsics.checkNotNull(frameLayout);
        LayoutInflater layoutInflater = LayoutInflater.from(frameLayout.getContext());
        // The view is inflated without being attached to the frame; its root is what this method
        // returns.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, 2131558504, frameLayout, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo\u2026tion_perm, parent, false)");
        this.binding = (FrameViewBinding) inflate;

        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        // getDialog must be non-null by this point, or checkNotNull throws before the view is
        // returned.
        dialog.setOnKeyListener(new BackKeyListener(1));

        ViewDataBinding viewBinding = this.binding;
        if (viewBinding != null) {
            View view = viewBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
