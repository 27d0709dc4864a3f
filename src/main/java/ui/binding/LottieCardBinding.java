/*
 * Binds a FrameLayout-rooted card with an animation view, a plain View, an ImageView, three text
 * views and a LinearLayout. The public constructor has mapBindings fill nine slots. The private
 * one casts them, passes seven to the base class, keeps the root and calls invalidateAll. Without
 * variables, a rebind only resets the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieCardBinding extends LottieCardBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final FrameLayout rootLayout;
   /**
    * Any non-zero value makes hasPendingBindings report true; -1 holds until the constructor's
    * invalidateAll sets 1.
    */
   public long dirtyFlags = -1L;

   static {
      // The ids at slots 2 to 8 match the banner binding's table, each one slot higher because
      // this ImageView id takes slot 1.
      sViewsWithIds.put(2131362235, 1);
      sViewsWithIds.put(2131362895, 2);
      sViewsWithIds.put(2131362889, 3);
      sViewsWithIds.put(2131362910, 4);
      sViewsWithIds.put(2131362897, 5);
      sViewsWithIds.put(2131361874, 6);
      sViewsWithIds.put(2131361880, 7);
      sViewsWithIds.put(2131362118, 8);
   }

   public LottieCardBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
   }

   private LottieCardBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Base-class order is slots 6, 7, 8, 1, 2, 5, 4; swapping two casts would hand a view to the
      // wrong field or fail the cast.
      super(component, view, (FrameLayout)bindings[6], (LottieAnimationView)bindings[7], (View)bindings[8], (ImageView)bindings[1], (TextView)bindings[2], (TextView)bindings[5], (TextView)bindings[4]);
      // Slot 3 is cast for its type check and then dropped.
      LinearLayout textColumn = (LinearLayout)bindings[3];
      FrameLayout root = (FrameLayout)bindings[0];
      this.rootLayout = root;
      root.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false for every call, since no observable fields are registered.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
