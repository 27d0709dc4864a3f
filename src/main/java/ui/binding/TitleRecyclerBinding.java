/*
 * Declares title bar, list and empty-text references for a layout, plus a helper that inflates one
 * fixed layout resource into its binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout;

public abstract
class TitleRecyclerBinding
    extends ViewDataBinding
{
    public static final int DEFAULT_FLAGS;
    public final TextView emptyText;
    public final RecyclerView itemList;
    public final CommonTitleLayout titleLayout;

    static
    {
        DEFAULT_FLAGS = 0;
    }

    public TitleRecyclerBinding(Object paramDataBindingComponent, View paramView, CommonTitleLayout titleLayout, RecyclerView itemList, TextView emptyText)
    {
        // The 0 means no local observable fields are tracked.
        super(paramDataBindingComponent, paramView, 0);
        this.emptyText = emptyText;
        this.itemList = itemList;
        this.titleLayout = titleLayout;
    }

    public static TitleRecyclerBinding inflate(LayoutInflater inflater)
    {
        // Inflates activity_scan_result with no parent and without attaching, using the default
        // DataBindingComponent. The result is returned as TitleRecyclerBinding, so that layout's
        // binding must extend this class or the cast fails.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_result, null, false, DataBindingUtil.getDefaultComponent());
    }
}
