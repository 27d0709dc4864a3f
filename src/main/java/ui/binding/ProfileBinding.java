/*
 * Declares typed references to a profile layout's icon, item list, confirm text and four text
 * views, each set once by a subclass constructor from its mapped views.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;

public abstract
class ProfileBinding
    extends ViewDataBinding
{
    public static final int DEFAULT_FLAGS;
    public final AppCompatImageView icon;
    /**
     * Holds whatever view the subclass mapped, so it is null if the layout lacks it.
     */
    public final RecyclerView itemList;
    public final AnimConfirmTextView  confirmText;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailFirst;
    public final TextView detailSecond;

    static
    {
        DEFAULT_FLAGS = 0;
    }

    public ProfileBinding(Object paramDataBindingComponent, View paramView, AppCompatImageView icon, RecyclerView itemList,  AnimConfirmTextView confirmText, TextView titleText, TextView subtitleText,TextView detailFirst,TextView detailSecond)
    {
        // The 0 means ViewDataBinding tracks no local observable fields, which matches
        // LinearProfileBinding's onFieldChange always returning false.
        super(paramDataBindingComponent, paramView, 0);
        this.icon = icon;
        this.itemList = itemList;
        this.confirmText = confirmText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailFirst = detailFirst;
        this.detailSecond = detailSecond;
    }
}
