/*
 * Fills the preview pager whenever the observed selection list changes and opens it at the
 * requested page. A null or empty list closes the preview activity instead. Any other list
 * replaces the adapter items, and the pager jumps without animation before the indicator
 * refreshes.
 */
package com.cyritix.froobly.mad.function.files.ui;

import androidx.lifecycle.Observer;

import com.cyritix.froobly.mad.function.files.core.models.SelectItem;

import java.util.List;
import java.util.Objects;

public final class PreviewListObserver implements Observer<List<SelectItem>> {

   public final FileManagerPreviewActivity activity;
   public final int pageIndex;

   public PreviewListObserver(FileManagerPreviewActivity activity, int pageIndex) {
      this.activity = activity;
      this.pageIndex = pageIndex;
   }

   @Override
   public final void onChanged(List<SelectItem> value) {
      List<SelectItem> list = value;
      Objects.toString(list);
      FileManagerPreviewActivity activity = this.activity;
      if (list == null || list.isEmpty()) {
         activity.finish();
         return;
      }

      FilePreviewAdapter adapter = activity.adapter;
      adapter.items = list;
      adapter.notifyDataSetChanged();

      int size = list.size();
      int pageIndex = this.pageIndex;
      // For example, pageIndex 3 with a two-item list falls back to page 0, and activity.position
      // keeps its earlier value for the indicator.
      if (pageIndex < size) {
         activity.binding.pager.setCurrentItem(pageIndex, false);
         activity.position = pageIndex;
      } else {
         activity.binding.pager.setCurrentItem(0, false);
      }

      FileManagerPreviewActivity.updatePageIndicator(activity, activity.position);
   }
}
