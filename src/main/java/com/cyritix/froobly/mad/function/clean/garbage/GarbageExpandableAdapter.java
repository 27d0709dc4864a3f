/*
 * Shows scan results in an ExpandableListView. Each group row has a category title, a total size,
 * an expand arrow and a check icon. Each group has exactly one child row, which is a four-column
 * grid of that group's items. The getters read the groups field. Clicking a check icon runs
 * toggleGroupChecked, which works on the view model's groupList instead and updates selectedSize
 * and the children through the fragment's view model.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrobex.garbagescanner.model.ScanItemType;
import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.util.AppUtil;

import garbagemodel.GarbageGroupItem;

import scanmodel.GarbageInfo;

import java.util.ArrayList;
import java.util.List;

public final class GarbageExpandableAdapter extends BaseExpandableListAdapter {
    public final Context context;
    /**
     * Must be a GarbageDisplayFragment at runtime, because toggleGroupChecked casts it without a
     * check; any other type throws ClassCastException on the first check-icon click.
     */
    public final GarbageCallback callback;
    /**
     * Public and reassignable; every getter indexes into it, and GarbageGroupClickListener reads
     * it through the fragment's adapter.
     */
    public List<GarbageGroupItem> groups = new ArrayList<>();

    public GarbageExpandableAdapter(Context context, GarbageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    // Flips a group's checked state, adjusts the selected total and updates its children.
    public static void toggleGroupChecked(GarbageExpandableAdapter adapter, int groupPosition) {
        GarbageDisplayFragment fragment = (GarbageDisplayFragment) adapter.callback;
        // Nothing changes until the view model's groupList holds a value.
        if (fragment.getViewModel().groupList.getValue() != null) {
            GarbageViewModel viewModel = fragment.getViewModel();
            GroupSelectionChangedAction onChanged = new GroupSelectionChangedAction(fragment);
            List groupList = (List) viewModel.groupList.getValue();
            // Out-of-range positions are ignored; for example, position 3 with three groups does
            // nothing.
            if (groupList != null && groupList.size() > groupPosition) {
                GarbageGroupItem group = (GarbageGroupItem) groupList.get(groupPosition);
                boolean wasChecked = group.checked;
                group.checked = !wasChecked;
                // Unchecking subtracts what was counted as selected, not the full size. For
                // example, a checked group with size 500 and selectedSize 200 gives -200, while
                // checking an unchecked group of size 500 adds 500.
                long delta = wasChecked ? -group.selectedSize : group.size;
                MutableLiveData selectedSize = viewModel.selectedSize;
                Long current = (Long) selectedSize.getValue();
                // A null total counts as 0, so the first toggle sets the total to the delta.
                selectedSize.setValue((current == null ? 0L : current) + delta);
                boolean checked = group.checked;
                // After a toggle the group counts as either fully selected or not at all, which
                // matches the state passed for the children on the next line.
                group.selectedSize = checked ? group.size : 0L;
                List children = group.children;
                // Children get the new checked state through setChildListCheckedState, which also
                // receives the fragment's change callback.
                viewModel.setChildListCheckedState(children, checked, onChanged);
            }
        }
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, consistent with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GarbageGridView view;
        // A recycled view is reused only if it is already a grid row; otherwise a new one is
        // created and returned.
        if (convertView instanceof GarbageGridView) {
            view = (GarbageGridView) convertView;
        } else {
            convertView = view = new GarbageGridView(this.context);
        }
        List<GarbageInfo> garbageFileInfos = this.groups.get(groupPosition).children;
        // A new item adapter and GridLayoutManager are created on every bind, even for a reused
        // view. The grid's own list is then cleared and refilled from the group's children.
        GarbageItemAdapter adapter = new GarbageItemAdapter(view.context);
        view.recyclerView.setLayoutManager(new GridLayoutManager(view.context, 4));
        view.recyclerView.setAdapter(adapter);
        adapter.items.clear();
        adapter.items.addAll(garbageFileInfos);
        adapter.notifyDataSetChanged();
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Each group reports exactly one child, the grid row, as long as any group exists, even
        // when the group itself has no items.
        return this.groups.isEmpty() ? 0 : 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GarbageGroupView view;
        if (convertView instanceof GarbageGroupView) {
            view = (GarbageGroupView) convertView;
        } else {
            convertView = view = new GarbageGroupView(this.context);
        }
        // The listener is reset on every bind because a reused view may now show another position;
        // the lambda captures this call's groupPosition.
        view.setCheckClickListener(v -> toggleGroupChecked(this, groupPosition));
        GarbageGroupItem item = this.groups.get(groupPosition);
        if (item != null) {
			// Types without their own string, including a null type, get the generic rubbish
			// title.
			if (item.type == ScanItemType.CACHE_GARBAGE) {
                ((TextView) view.holder.title).setText(view.context.getResources().getString(R.string.app_cache));
            } else if (item.type == ScanItemType.AD_GARBAGE) {
                ((TextView) view.holder.title).setText(view.context.getResources().getString(R.string.ad_residue));
			} else if (item.type == ScanItemType.UNLOAD_RESIDUE) {
                ((TextView) view.holder.title).setText(view.context.getResources().getString(R.string.uninstall_residue));
			} else if (item.type == ScanItemType.INSTALL_PACKAGE) {
                ((TextView) view.holder.title).setText(view.context.getResources().getString(R.string.install_package));
            } else {
                ((TextView) view.holder.title).setText(view.context.getResources().getString(R.string.rubbish));
            }
            // The arrow is turned 180 degrees while the group is expanded.
            if (isExpanded) {
                ((ImageView) view.holder.icon).setRotation(180.0f);
            } else {
                ((ImageView) view.holder.icon).setRotation(0.0f);
            }
            // For an empty group the arrow is INVISIBLE, which keeps its layout space.
            // GarbageGroupClickListener also stops such groups from expanding.
            if (item.size == 0) {
                ((ImageView) view.holder.icon).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) view.holder.icon).setVisibility(View.VISIBLE);
            }
            if (item.checked) {
                ((ImageView) view.holder.checkIcon).setImageResource(R.drawable.ic_green_check);
            } else {
                ((ImageView) view.holder.checkIcon).setImageResource(R.drawable.ic_green_uncheck);
            }
            ((TextView) view.holder.size).setText(AppUtil.INSTANCE.formatSizeDecimal(item.size, false));
        }
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Returning false lets the list rebind rows by position, because ids here are only
        // indexes.
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
