/*
 * Binds a LinearLayout-rooted screen holding a RecyclerView, a FrameLayout, a text view and an
 * animated text view. The public constructor has mapBindings fill five slots using the id table.
 * The private one then hands slots 3, 1, 4 and 2 to the base class and calls invalidateAll. The
 * only work in executeBindings, done on each full invalidation, is turning off change animations
 * on the RecyclerView's item animator.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ListBinding extends ListBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      sViewsWithIds.put(2131362912, 2);
      sViewsWithIds.put(2131362179, 3);
      sViewsWithIds.put(2131362884, 4);
   }

   public ListBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
   }

   private ListBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (FrameLayout)bindings[3], (RecyclerView)bindings[1], (AnimConfirmTextView)bindings[4], (TextView)bindings[2]);
      LinearLayout root = (LinearLayout)bindings[0];
      root.setTag(null);
      this.recycler.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         // Copies and clears the flags under the lock, so a caller that marks a bit during this
         // pass sets a fresh bit instead of having it lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Bit 1 is only set by invalidateAll, so the animator is adjusted on the first bind and
      // after each full invalidation rather than on every executeBindings call.
      if ((flags & 1L) != 0L) {
         RecyclerView recycler = this.recycler;
         // Throws a NullPointerException naming the view parameter if the recycler field is null.
         Intrinsics.checkNotNullParameter(recycler, "view");
         // Disable change animations on the list.
         RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
         SimpleItemAnimator animator;
         // Any other animator type is left as it is, and so is a null animator, since instanceof
         // is false for null.
         if (itemAnimator instanceof SimpleItemAnimator) {
            animator = (SimpleItemAnimator)itemAnimator;
         } else {
            animator = null;
         }

         if (animator != null) {
            animator.setSupportsChangeAnimations(false);
         }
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
      // Returns true for any variable id without storing the value.
      return true;
   }
}
