/*
 * Base for the list screen binding: holds the RecyclerView, a FrameLayout, a TextView and an
 * animated text view, and offers inflate to create the concrete binding from its layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;

public abstract class ListBindingBase extends ViewDataBinding {
   public static final int DEFAULT_MODE;
   public final AnimConfirmTextView animatedText;
   public final TextView tvFileSize;
   public final FrameLayout rootLayout;
   public final RecyclerView recycler;

   static {
      // Assigned in a static block, so it is not a compile-time constant and callers read it at
      // run time.
      DEFAULT_MODE = 0;
   }

   public ListBindingBase(Object bindingComponent, View root, FrameLayout rootLayout, RecyclerView recycler, AnimConfirmTextView animatedText, TextView tvFileSize) {
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
      this.recycler = recycler;
      this.animatedText = animatedText;
      this.tvFileSize = tvFileSize;
   }

   public static ListBindingBase inflate(LayoutInflater inflater) {
      // Inflates with no parent and without attaching, so the caller must add the root to a
      // hierarchy itself; the component used is DataBindingUtil's default one.
      return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tit_tok_display, null, false, DataBindingUtil.getDefaultComponent());
   }
}
