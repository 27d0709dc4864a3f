/*
 * Binds a FrameLayout-rooted layout with an animation view, a plain View, a nested FrameLayout,
 * three text views and a LinearLayout. mapBindings fills eight slots from the id table. The
 * private constructor passes six of them to the base class, keeps the root in rootLayout and
 * requests the first rebind. There are no variables, so executeBindings only clears the dirty
 * flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBannerBinding extends LottieBannerBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final FrameLayout rootLayout;
   public long dirtyFlags = -1L;

   static {
      // Slot numbers here must match the casts in the private constructor. A layout that puts
      // another view type under one of these ids fails with ClassCastException at construction.
      sViewsWithIds.put(2131362895, 1);
      sViewsWithIds.put(2131362889, 2);
      sViewsWithIds.put(2131362910, 3);
      sViewsWithIds.put(2131362897, 4);
      sViewsWithIds.put(2131361874, 5);
      sViewsWithIds.put(2131361880, 6);
      sViewsWithIds.put(2131362118, 7);
   }

   public LottieBannerBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
   }

   private LottieBannerBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (FrameLayout)bindings[5], (LottieAnimationView)bindings[6], (View)bindings[7], (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[3]);
      // Slot 2 is cast, which checks its type, but it is not stored.
      LinearLayout textColumn = (LinearLayout)bindings[2];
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
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      return true;
   }
}
