/*
 * Binds a LinearLayout-rooted layout in which only two text views are kept, as titleText and
 * subtitleText through the base class. mapBindings fills ten slots from the id table. The other
 * slots are cast for type checking and then dropped, the root tag is cleared, and a first rebind
 * is requested. With no variables, a pass only resets the dirty flag.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TwoTextBinding extends TwoTextBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Slot 9 shares its id with slot 4 of the list binding's table, and slot 2 with slot 1 of
      // the triple-text table.
      sViewsWithIds.put(2131362630, 1);
      sViewsWithIds.put(2131362958, 2);
      sViewsWithIds.put(2131362895, 3);
      sViewsWithIds.put(2131362303, 4);
      sViewsWithIds.put(2131362947, 5);
      sViewsWithIds.put(2131362723, 6);
      sViewsWithIds.put(2131362948, 7);
      sViewsWithIds.put(2131362885, 8);
      sViewsWithIds.put(2131362884, 9);
   }

   public TwoTextBinding(View view, DataBindingComponent component) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
   }

   private TwoTextBinding(DataBindingComponent component, View view, Object[] bindings) {
      // Slot 9 becomes titleText and slot 8 subtitleText, following the base constructor's
      // parameter order.
      super(component, view, (TextView)bindings[9], (TextView)bindings[8]);
      // Each cast throws ClassCastException if the layout changes that view's type, even though
      // none of these locals is kept.
      LinearLayout infoRow = (LinearLayout)bindings[4];
      ConstraintLayout header = (ConstraintLayout)bindings[1];
      LinearLayout detailRow = (LinearLayout)bindings[6];
      TextView headerText = (TextView)bindings[3];
      TextView infoText = (TextView)bindings[5];
      TextView detailText = (TextView)bindings[7];
      TextView caption = (TextView)bindings[2];
      LinearLayout root = (LinearLayout)bindings[0];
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
      // Returns true for every id without storing anything.
      return true;
   }
}
