/*
 * Keeps the ConstraintLayout root of fragment_garbage_display and four children: an
 * ExpandableListView, an AnimConfirmTextView and two text views. inflate builds the tree detached
 * and attaches it only on request. bind resolves the children through nested checks and throws
 * naming the first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.widget.AnimConfirmTextView;

/**
 * View binding of fragment_garbage_display: the found size with its unit, the grouped list and the clean button.
 */
public final class GarbageDisplayBinding implements ViewBinding {
   public final ConstraintLayout root;
   public final ExpandableListView expandableList;
   public final AnimConfirmTextView tvActionBut;
   public final TextView tvFileSize;
   public final TextView tvFileUnit;

   public GarbageDisplayBinding(ConstraintLayout root, ExpandableListView expandableList, AnimConfirmTextView tvActionBut,
         TextView tvFileSize, TextView tvFileUnit) {
      this.root = root;
      this.expandableList = expandableList;
      this.tvActionBut = tvActionBut;
      this.tvFileSize = tvFileSize;
      this.tvFileUnit = tvFileUnit;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static GarbageDisplayBinding inflate(LayoutInflater inflater) {
      // Detached inflate with no parent, so the root gets its LayoutParams only once it is added
      // somewhere.
      return inflate(inflater, null, false);
   }

   public static GarbageDisplayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false returns the inflated root itself, which bind casts to ConstraintLayout.
      View root = inflater.inflate(R.layout.fragment_garbage_display, parent, false);
      if (attachToParent) {
         // parent has to be non-null on this path.
         parent.addView(root);
      }
      return bind(root);
   }

   public static GarbageDisplayBinding bind(View rootView) {
      // id is reassigned before each lookup, so when a branch fails it still holds the id that was
      // missing.
      int id = R.id.expandable_list;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList != null) {
         id = R.id.tv_action_but;
         AnimConfirmTextView tvActionBut = ViewBindings.findChildViewById(rootView, id);
         if (tvActionBut != null) {
            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize != null) {
               id = R.id.tv_file_unit;
               TextView tvFileUnit = ViewBindings.findChildViewById(rootView, id);
               if (tvFileUnit != null) {
                  // Reached only when all four lookups returned a view.
                  return new GarbageDisplayBinding((ConstraintLayout) rootView, expandableList, tvActionBut, tvFileSize, tvFileUnit);
               }
            }
         }
      }
      // For example, with tv_file_unit absent the first three checks pass, id is
      // R.id.tv_file_unit, and the message ends in id/tv_file_unit.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
