/*
 * Binds a ConstraintLayout-rooted screen with a pager, two panels, text views and images, and
 * keeps one boolean, active, that picks the drawable on iconRight. The flow matches the main tabs
 * binding. setActive, or setVariable with id 2, sets bit 0, and invalidateAll sets bit 1.
 * executeBindings reloads and applies the drawable when either bit is set. View slots come from a
 * thirteen-slot mapBindings array.
 */
package ui.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.cyritix.froobly.mad.function.files.ui.FileViewPager;

public final class ToggleBinding extends ToggleBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Reads as pending until the constructor's invalidateAll replaces -1 with 2.
    */
   public long dirtyFlags = -1L;

   static {
      // The ids for slots 2 to 5 and 12 also appear in the main tabs table, where the last one is
      // slot 15.
      sViewsWithIds.put(2131362168, 2);
      sViewsWithIds.put(2131362289, 3);
      sViewsWithIds.put(2131362266, 4);
      sViewsWithIds.put(2131362958, 5);
      sViewsWithIds.put(2131362304, 6);
      sViewsWithIds.put(2131362278, 7);
      sViewsWithIds.put(2131362726, 8);
      sViewsWithIds.put(2131362996, 9);
      sViewsWithIds.put(2131362288, 10);
      sViewsWithIds.put(2131362917, 11);
      sViewsWithIds.put(2131362316, 12);
   }

   public ToggleBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, sViewsWithIds));
   }

   private ToggleBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (FrameLayout)bindings[2], (ImageView)bindings[4], (ImageView)bindings[1], (AppCompatImageView)bindings[7], (LinearLayout)bindings[6], (LinearLayout)bindings[12], (TextView)bindings[8], (TextView)bindings[11], (TextView)bindings[5], (FileViewPager)bindings[9]);
      // Slots 10 and 3 are type-checked by their casts but not stored.
      ConstraintLayout content = (ConstraintLayout)bindings[10];
      LinearLayout iconRow = (LinearLayout)bindings[3];
      this.iconRight.setTag(null);
      ConstraintLayout root = (ConstraintLayout)bindings[0];
      root.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void setActive(boolean active) {
      // Stored before bit 0 is marked so the scheduled pass reads the new value.
      this.active = active;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Uses id 2, the same id setVariable accepts here, where the main tabs binding uses 3.
      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      boolean active = this.active;
      Drawable drawable = null;
      // Bit 0: active changed, bit 1: full invalidation.
      long activeFlags = flags & 3L;
      if (activeFlags != 0L) {
         if (activeFlags != 0L) {
            flags |= active ? 8L : 4L;
         }

         Context context;
         int drawableId;
         // Example: with active true the pass loads the first id, and with false the second; a
         // full invalidation alone (flags 2) still picks by the current value.
         if (active) {
            context = this.iconRight.getContext();
            drawableId = 2131231912;
         } else {
            context = this.iconRight.getContext();
            drawableId = 2131231911;
         }

         drawable = AppCompatResources.getDrawable(context, drawableId);
      }

      // When neither bit is set, iconRight keeps the image it already has.
      if ((flags & 3L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.iconRight, drawable);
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
         // Overwrites rather than ORs, dropping a pending bit 0; the drawable still reloads since
         // both bits are tested together.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      if (2 == variableId) {
         // A null or non-Boolean value throws while casting or unboxing, before setActive runs.
         this.setActive((Boolean)value);
         handled = true;
      } else {
         // Other ids return false and leave the binding unchanged.
         handled = false;
      }

      return handled;
   }
}
