/*
 * Binds a ConstraintLayout-rooted screen with a tab layout, list, header and footer, and keeps one
 * boolean, active, that decides which drawable the play button shows. Calling setActive, or
 * setVariable with id 3, stores the value, marks bit 0 dirty, notifies observers and requests a
 * rebind. invalidateAll marks bit 1. executeBindings takes and clears the flags under the lock,
 * and when either bit is set it loads the matching drawable and sets it on the button.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;
import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding extends MainTabsBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts at -1 so hasPendingBindings is true before the constructor's invalidateAll narrows it
    * to 2.
    */
   public long dirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362168, 2);
      sViewsWithIds.put(2131362289, 3);
      sViewsWithIds.put(2131362266, 4);
      sViewsWithIds.put(2131362958, 5);
      sViewsWithIds.put(2131362194, 6);
      sViewsWithIds.put(2131362066, 7);
      sViewsWithIds.put(2131362792, 8);
      sViewsWithIds.put(2131362067, 9);
      sViewsWithIds.put(2131362833, 10);
      sViewsWithIds.put(2131362832, 11);
      sViewsWithIds.put(2131362068, 12);
      sViewsWithIds.put(2131362995, 13);
      sViewsWithIds.put(2131362916, 14);
      sViewsWithIds.put(2131362316, 15);
      sViewsWithIds.put(2131362657, 16);
      sViewsWithIds.put(2131362900, 17);
   }

   public MainTabsBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewsWithIds));
   }

   private MainTabsBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (LinearLayout)bindings[9], (FrameLayout)bindings[2], (ConstraintLayout)bindings[6], (ImageView)bindings[4], (ImageView)bindings[1], (LinearLayout)bindings[15], (RecyclerView)bindings[16], (TabLayout)bindings[8], (TextView)bindings[11], (AnimConfirmTextView)bindings[17], (TextView)bindings[14], (TextView)bindings[5]);
      // These five slots are type-checked by their casts but held only as locals.
      LinearLayout topRow = (LinearLayout)bindings[7];
      Barrier barrier = (Barrier)bindings[12];
      LinearLayout iconRow = (LinearLayout)bindings[3];
      TextView secondaryText = (TextView)bindings[10];
      ConstraintLayout bottomBar = (ConstraintLayout)bindings[13];
      this.playButton.setTag(null);
      ConstraintLayout root = (ConstraintLayout)bindings[0];
      root.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void setActive(boolean active) {
      // The field is written before the flag so the rebind that follows reads the new value.
      this.active = active;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      // Fires the property-change callback for id 3, the same id setVariable accepts, before the
      // rebind is requested.
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Reads active once after taking the flags, so this pass uses one value; a later setActive
      // sets bit 0 again and triggers another pass.
      boolean active = this.active;
      Drawable drawable = null;
      // Bit 0: active changed, bit 1: full invalidation.
      long activeFlags = flags & 3L;
      if (activeFlags != 0L) {
         if (activeFlags != 0L) {
            // Records the branch in the local copy only; dirtyFlags itself is not changed here.
            flags |= active ? 8L : 4L;
         }

         Context context;
         int drawableId;
         // Example: after construction flags is 2 and active is false, so the second drawable id
         // is loaded; setActive(true) then sets bit 0 and the next pass loads the first id.
         if (active) {
            context = this.playButton.getContext();
            drawableId = 2131231392;
         } else {
            context = this.playButton.getContext();
            drawableId = 2131231377;
         }

         // Resolved through the button's own context, so its theme applies to the drawable.
         drawable = AppCompatResources.getDrawable(context, drawableId);
      }

      // Same mask as above, so the image is set exactly when the drawable was reloaded in this
      // pass.
      if ((flags & 3L) != 0L) {
         ImageViewBindingAdapter.setImageDrawable(this.playButton, drawable);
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
         // Sets only bit 1, replacing any pending bit 0; the drawable is still reloaded because
         // executeBindings tests both bits together.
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
      if (3 == variableId) {
         // Unboxing throws NullPointerException for a null value, and the cast throws
         // ClassCastException for a non-Boolean one.
         this.setActive((Boolean)value);
         handled = true;
      } else {
         // Other ids are left for the caller, and no state changes.
         handled = false;
      }

      return handled;
   }
}
