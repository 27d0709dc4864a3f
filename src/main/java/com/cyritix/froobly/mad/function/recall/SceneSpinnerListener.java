package com.cyritix.froobly.mad.function.recall;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper;

import java.util.List;

import kotlinx.coroutines.k0_2;

/**
 * For kind 0, first is a String[] of scenes and second the RContentUtilActivity. For other kinds,
 * first is a RecallTestActivity and second the List of values.
 */
public final class SceneSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public SceneSpinnerListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // position indexes the array directly, so it must line up with the spinner's
                // entries or the lookup throws.
                String str = ((String[]) this.first)[position];
                RContentUtilActivity rContentUtilActivity = (RContentUtilActivity) this.second;
                com.bumptech.glide.c.l(str, "scene");
                int defaultIndex = RContentUtilActivity.DEFAULT_INDEX;
                rContentUtilActivity.getClass();
                // Loads on the activity's lifecycle scope, so the job is cancelled when the
                // activity is destroyed.
                kotlin.reflect.full.a_2.R(LifecycleOwnerKt.getLifecycleScope(rContentUtilActivity), k0_2.c, null, new RContentUtilActivity$loadByScene$1(NotificationHelper.resolveScene(str), rContentUtilActivity, null), 2);
                return;
            default:
                ((RecallTestActivity) this.first).selectedItem = (String) ((List) this.second).get(position);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
