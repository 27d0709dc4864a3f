/*
 * Usage-access prompt dialog whose content view shows a tip with the app name in color. Creating
 * the view also logs a show event tagged with the flow-monitor track source. Two setters attach
 * click handlers, one to the inflated root and one to the base layout's top view.
 */
package com.cyritix.froobly.mad.function.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;
import com.cyritix.froobly.mad.function.base.FunctionType;

import java.util.LinkedHashMap;

import bindings.OpenPermBinding;
import tracking.Analytics;

public final class OpenPermissionDialog extends BaseDialog {

    public OpenPermBinding binding;

    public OpenPermissionDialog(Context context) {
        super(context);

        // Removes the base layout's background, as LoadingDialog and PermissionDialog also do in
        // their constructors.
        getBinding().linearLayout.setBackground(null);
    }

    /** A tap on the prompt turns usage access on. */
    public final void setOnEnableClick(View.OnClickListener listener) {
        // Uses the field set in createContentView, so calling this earlier throws a
        // NullPointerException on the null binding.
        this.binding.getRoot().setOnClickListener(listener);
    }

    /** A tap outside the prompt closes it; the listener replaces the plain dismiss. */
    public final void setOnDismissListener(View.OnClickListener listener) {
        // topView comes from the base dialog's binding returned by getBinding, not from the
        // inflated OpenPermBinding.
        getBinding().topView.setOnClickListener(listener);
    }

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        Intrinsics.checkNotNull(frameLayout);
        LayoutInflater layoutInflater = LayoutInflater.from(frameLayout.getContext());
        // The view is not attached to the frame here; the root is returned at the end of the
        // method.
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, 2131558509, frameLayout, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, R.layo\u2026open_perm, parent, false)");
        this.binding = (OpenPermBinding) inflate;

        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The show event is tagged with FunctionType.FLOW_MONITOR's track source, not with the
        // storage value that the storage dialog's listener uses.
        linkedHashMap.put("authority", FunctionType.FLOW_MONITOR.getTrackSource());
        Analytics.logEventWithParams("event_authority_dialog_show", linkedHashMap, null);

        OpenPermBinding openPermBinding = this.binding;
        if (openPermBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Object[] objArr = new Object[1];
        Context context = getContext();
        // The app name is fetched first because it serves twice: as the format argument of the tip
        // and as the text to find and color.
        String str = context.getResources().getString(2131951709);
        objArr[0] = str;
        Intrinsics.checkNotNullExpressionValue(str, "mContext.resources.getString(R.string.app_name)");
        String string = context.getResources().getString(2131951957, objArr);
        Intrinsics.checkNotNullExpressionValue(string, "mContext.resources.getSt\u2026find_app_and_open,dstStr)");
        // start comes from the indexOf lookup of the app name in the formatted tip, and end adds the
        // name's length; for example, start 5 with an 8-character name gives end 13.
        int start = string.indexOf(str);
        int end = str.length() + start;
        SpannableString spannableString = new SpannableString(string);
        // If the formatted tip lacks the app name, indexOf gives -1, and setSpan rejects the
        // negative range with an IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099723)), start, end, 33);
        openPermBinding.tipsText.setText(spannableString);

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
