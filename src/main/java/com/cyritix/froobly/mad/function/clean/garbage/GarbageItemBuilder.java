/*
 * Looks up the item_group subviews once, at construction, by calling findIconView on the stored
 * root view.
 */
package com.cyritix.froobly.mad.function.clean.garbage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyritix.froobly.mad.R;

/**
 * Holds the views of one item_group row; fields are Object, so callers cast them.
 */
public final class GarbageItemBuilder {
    public Object icon;
    public Object checkIcon;
    public Object title;
    public Object size;
    public Object expires;
    public Object creation;
    public Object view;

    public GarbageItemBuilder(View view) {
        this.view = view;
        this.icon = (ImageView) this.findIconView(R.id.item_icon);
        this.title = (TextView) this.findIconView(R.id.item_name);
        this.size = (TextView) this.findIconView(R.id.item_size);
        this.checkIcon = (ImageView) this.findIconView(R.id.item_check_icon);
        // These two lookups are not cast; if the layout lacks item_date or item_path, the fields
        // are null because findViewById returns null.
        this.expires = this.findIconView(R.id.item_date);
        this.creation = this.findIconView(R.id.item_path);
    }

    public final View findIconView(int viewId) {
        return ((View) this.view).findViewById(viewId);
    }
}
