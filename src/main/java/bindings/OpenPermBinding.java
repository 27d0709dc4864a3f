package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Usage-access prompt (dialog_open_perm): the tip naming the app to turn on.
 */
public abstract class OpenPermBinding extends ViewDataBinding {
    public final TextView tipsText;

    public OpenPermBinding(Object _bindingComponent, View _root, TextView tipsText) {
        super(_bindingComponent, _root, 0);
        this.tipsText = tipsText;
    }
}
