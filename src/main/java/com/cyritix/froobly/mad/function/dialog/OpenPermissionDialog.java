package com.cyritix.froobly.mad.function.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.c;
import com.cyritix.froobly.mad.function.base.FunctionType;

import java.util.LinkedHashMap;

import bindings.OpenPermBinding;
import tracking.Analytics;

/**
 * Permission prompt whose tip text shows the app name in a highlight colour.
 */
public final class OpenPermissionDialog extends BaseDialog {

    public OpenPermBinding binding;

    public OpenPermissionDialog(Context context) {
        super(context);

        this.baseBinding.container.setBackground(null);
    }

    @Override
    public final View createContentView(FrameLayout frameLayout) {
        c.j(frameLayout);
        LayoutInflater layoutInflater = LayoutInflater.from(frameLayout.getContext());
        ViewDataBinding inflate = DataBindingUtil.inflate(layoutInflater, 2131558509, frameLayout, false);
        c.l(inflate, "inflate(inflater, R.layo\u2026open_perm, parent, false)");
        this.binding = (OpenPermBinding) inflate;

        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Logs the show event with the flow-monitor source every time the content view is created.
        linkedHashMap.put("authority", FunctionType.FLOW_MONITOR.getTrackSource());
        Analytics.logEventWithParams("event_authority_dialog_show", linkedHashMap, null);

        OpenPermBinding openPermBinding = this.binding;
        if (openPermBinding == null) {
            c.O("binding");
            throw null;
        }
        Object[] objArr = new Object[1];
        Context context = this.context;
        String str = context.getResources().getString(2131951709);
        objArr[0] = str;
        c.l(str, "mContext.resources.getString(R.string.app_name)");
        String string = context.getResources().getString(2131951957, objArr);
        c.l(string, "mContext.resources.getSt\u2026find_app_and_open,dstStr)");
        // start comes from the i0 lookup of the app name in the formatted tip, and end adds the
        // name's length; for example, start 5 with an 8-character name gives end 13.
        int start = kotlin.text.s_2.i0(string, str, 0, false, 6);
        int end = str.length() + start;
        SpannableString spannableString = new SpannableString(string);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the name
        // is not coloured.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099723)), start, end, 33);
        openPermBinding.tipsText.setText(spannableString);

        ViewDataBinding viewBinding = this.binding;
        if (viewBinding != null) {
            View view = viewBinding.getRoot();
            c.l(view, "binding.root");
            return view;
        }
        c.O("binding");
        throw null;
    }
}
