package com.cyritix.froobly.mad.function.clean.garbage;

import android.view.View;
import android.widget.ExpandableListView;

import garbagemodel.GarbageGroupItem;

import java.util.List;

public final class GarbageGroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final GarbageDisplayFragment fragment;

    public GarbageGroupClickListener(GarbageDisplayFragment fragment) {
        this.fragment = fragment;
    }

    // Consumes the click, so the group does not expand, when there is no data or the group is empty.
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        GarbageDisplayFragment fragment = this.fragment;
        GarbageExpandableAdapter garbageExpandableAdapter = fragment.getAdapter();
		// Uses the adapter's own group list; with no adapter yet, the click is consumed.
		List<GarbageGroupItem> list = garbageExpandableAdapter != null ? garbageExpandableAdapter.groups : null;
        // Agrees with getGroupView, which hides the indicator for size-0 groups.
        return list == null || list.get(groupPosition).size == 0;
    }
}
