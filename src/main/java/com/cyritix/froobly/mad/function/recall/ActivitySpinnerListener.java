/*
 * Copies the picked spinner entry into the activity: kind 0 writes sceneTarget and any other kind
 * writes sceneSource.
 */
package com.cyritix.froobly.mad.function.recall;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class ActivitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final RContentUtilActivity activity;
    public final List values;

    public ActivitySpinnerListener(RContentUtilActivity rContentUtilActivity, List list, int kind) {
        this.kind = kind;
        this.activity = rContentUtilActivity;
        this.values = list;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                // position indexes values directly, so the list must hold Strings in the spinner's
                // order; a shorter list throws IndexOutOfBoundsException.
                this.activity.sceneTarget = (String) this.values.get(position);
                return;
            default:
                this.activity.sceneSource = (String) this.values.get(position);
                return;
        }
    }

    /**
     * Leaves the last picked value in place.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
