/*
 * Reacts to spinner picks. Kind 0 turns the picked scene name into a regex and has
 * RContentUtilActivity load the matching content; any other kind stores the picked option on
 * RecallTestActivity.
 */
package com.cyritix.froobly.mad.function.recall;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;


import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper;

import java.util.List;


public final class SceneSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    /**
     * The types of first and second depend on kind: a String[] and the activity for kind 0, or the
     * RecallTestActivity and a List otherwise. A mismatch throws ClassCastException.
     */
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
                // position must fall within the array, or ArrayIndexOutOfBoundsException is
                // thrown.
                String str = ((String[]) this.first)[position];
                RContentUtilActivity rContentUtilActivity = (RContentUtilActivity) this.second;
                Intrinsics.checkNotNullExpressionValue(str, "scene");
                rContentUtilActivity.loadByScene(NotificationHelper.toSceneRegex(str));
                return;
            // position indexes the list directly, so its entries must follow the spinner's order.
            default:
                ((RecallTestActivity) this.first).selectedOption = (String) ((List) this.second).get(position);
                return;
        }
    }

    /**
     * Keeps the earlier pick.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
