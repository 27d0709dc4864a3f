/*
 * Abstract base that stores a frame layout, a linear layout and a top view found by a subclass,
 * and tells ViewDataBinding that there are no observable fields.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLinearBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final View topView;

    public FrameLinearBaseBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, LinearLayout linearLayout, View topView) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.topView = topView;
    }

}
