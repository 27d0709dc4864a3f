/*
 * A FrameLayout that inflates layout_grid into itself and exposes its RecyclerView.
 * GarbageExpandableAdapter uses it as each group's single child row and gives it a layout manager
 * and adapter on every bind.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;

public final class GarbageGridView extends FrameLayout {
    public Context context;
    public RecyclerView recyclerView;

    public GarbageGridView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_grid, this, true);
        this.recyclerView = (RecyclerView) findViewById(R.id.grid_recyclerView);
    }
}
