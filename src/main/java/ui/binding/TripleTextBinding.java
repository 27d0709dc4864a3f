/*
 * Binds a FrameLayout-rooted layout holding three text views, which are passed to the base class.
 * mapBindings fills four slots using the id table, and the root is stored in rootLayout. The
 * constructor ends with invalidateAll to schedule the first pass. There are no variables, so
 * executeBindings only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TripleTextBinding extends TripleTextBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final FrameLayout rootLayout;
   /**
    * Non-zero means a pass is pending; the constructor's invalidateAll replaces -1 with 1.
    */
   public long dirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362958, 1);
      sViewsWithIds.put(2131362890, 2);
      sViewsWithIds.put(2131362955, 3);
   }

   public TripleTextBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
   }

   private TripleTextBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slots go to the base class in the order 2, 3, 1, not in table order.
      super(component, view, (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[1]);
      FrameLayout root = (FrameLayout)bindings[0];
      this.rootLayout = root;
      root.setTag(null);
      this.setRootTag(view);
      // Called after setRootTag so the first scheduled pass runs on a fully set-up binding.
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
      // Any variable id is reported as handled and its value dropped.
      return true;
   }
}
