/*
 * Wraps an inflated view tree whose root is a FrameLayout holding one ImageView, and exposes both
 * as fields. The public constructor asks mapBindings to fill a two-slot array. Slot 0 is the root,
 * and slot 1 is found through the id table below. The private constructor stores them and
 * schedules a first rebind, and with no variables executeBindings only clears the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class IconBinding extends IconBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final FrameLayout rootLayout;
   /**
    * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to 1.
    */
   public long dirtyFlags = -1L;

   static {
      // Maps a view id to slot 1 of the bindings array, which the constructor casts to ImageView
      // and hands to the base class as icon.
      sViewsWithIds.put(2131362284, 1);
   }

   public IconBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
   }

   private IconBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (ImageView)bindings[1]);
      FrameLayout root = (FrameLayout)bindings[0];
      this.rootLayout = root;
      root.setTag(null);
      this.setRootTag(view);
      // Runs last so the first requested rebind sees the fields and root tag already in place.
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
      // Accepts any variable id as handled and ignores the value.
      return true;
   }
}
