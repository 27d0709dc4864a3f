/*
 * Abstract holder for a list layout: a RecyclerView, an empty-state text and a count text, passed
 * in that order. The visible field is declared here, but setVisible is abstract, so storing the
 * value and scheduling a rebind is left to each subclass.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {

    public Boolean visible;
    public final TextView emptyText;
    public final RecyclerView list;
    public final TextView countText;

    public ListBinding2(Object obj, View view, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.list = recyclerView;
        this.emptyText = textView;
        this.countText = textView2;
    }

    public abstract void setVisible(Boolean bool);
}
