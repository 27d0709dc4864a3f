/*
 * Supplies ViewPager pages that preview a list of selected files, one page per SelectItem. The
 * items list is assigned from outside, and getCount reports zero until it is set. instantiateItem
 * reuses or inflates a data-binding layout for each position and caches it in itemViews until
 * destroyItem drops both the view and the cache entry. The functionType fixed at construction
 * picks the layout for every page: video and image types show a full preview loaded with Glide,
 * and all other types show an icon with name, size, path and date.
 */
package com.cyritix.froobly.mad.function.files.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import apk.ApkIcon;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.bumptech.glide.Glide;
import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.files.core.models.Medium;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;
import com.cyritix.froobly.mad.function.clean.CleanActionListener;
import com.cyritix.froobly.mad.function.util.AppUtil;

import imaging.ImageLoaders;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import binding.ItemFilePreviewBinding;

public final class FilePreviewAdapter extends PagerAdapter {
   /**
    * Assigned directly by the observer that feeds this pager, and null means no pages. Pages read
    * it by index, so replacing it must be followed by notifyDataSetChanged.
    */
   public List<SelectItem> items;
   public final FunctionType functionType;
   /**
    * Maps a page position to its inflated binding, so a position still held here skips inflation.
    */
   public final SparseArray itemViews;

   public FilePreviewAdapter(FunctionType functionType) {
      this.functionType = functionType;
      this.itemViews = new SparseArray();
   }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object) {
      // Dropping the cache entry with the view means a later instantiateItem at this position
      // inflates a fresh layout.
      container.removeView((View) object);
      SparseArray itemViews = this.itemViews;
      itemViews.remove(position);
   }

   @Override
   public final int getCount() {
      List items = this.items;
      return items != null ? items.size() : 0;
   }

   @Override
   public final Object instantiateItem(ViewGroup container, int position) {
      Context context = container.getContext();
      SparseArray itemViews = this.itemViews;
      ItemFilePreviewBinding itemLayout = (ItemFilePreviewBinding) itemViews.get(position);
      if (itemLayout == null) {
         // Inflating with attachToParent true adds the new root to the container here.
         itemLayout = (ItemFilePreviewBinding) DataBindingUtil.inflate(LayoutInflater.from(context), 2131558533, container, true);
         itemViews.put(position, itemLayout);
      }

      List<SelectItem> items = this.items;
      // Indexing works only because ViewPager asks for positions below getCount, which is zero
      // while items is null.
      SelectItem item = items.get(position);
      FunctionType videoType = FunctionType.FILE_MANAGER_VIDEO;
      FunctionType functionType = this.functionType;
      if (functionType != videoType && functionType != FunctionType.FILE_MANAGER_IMAGE) {
         // Non-media files: show an icon together with name, size, path and date
         itemLayout.infoLayout.setVisibility(0);
         itemLayout.playButton.setVisibility(8);
         itemLayout.ivPreview.setVisibility(8);
         int type = item.getItem().getType();
         ImageView icon = itemLayout.ivIcon;
         // Type 1 loads the file itself into the icon and 129 goes through Coil with ApkIcon.
         // Types 128 and 32 share one icon, and unlisted types fall back to the same icon as 16.
         if (type == 1) {
            Glide.with(context).load(item.getItem().getPath()).into(icon);
         } else if (item.getItem().getType() == 2) {
            icon.setImageResource(2131231397);
         } else if (item.getItem().getType() == 8) {
            icon.setImageResource(2131231372);
         } else if (item.getItem().getType() == 16) {
            icon.setImageResource(2131231380);
         } else if (item.getItem().getType() != 128 && item.getItem().getType() != 32) {
            if (item.getItem().getType() == 129) {
               ApkIcon iconData = new ApkIcon(item.getItem().getPath());
               ImageLoader imageLoader = ImageLoaders.imageLoader(icon.getContext());
               ImageRequest.Builder builder = new ImageRequest.Builder(icon.getContext());
               builder.data(iconData);
               builder.target(icon);
               imageLoader.enqueue(builder.build());
            } else {
               icon.setImageResource(2131231380);
            }
         } else {
            icon.setImageResource(2131231379);
         }

         itemLayout.tvName.setText(item.getItem().getName());
         itemLayout.tvSize.setText(AppUtil.formatSizeBinary(item.getItem().getSize(), false));
         itemLayout.tvPath.setText(context.getString(2131952034, item.getItem().getPath()));
         // A non-positive timestamp is filled from the file system and stored on the Medium, so
         // later bindings of the same item skip the disk lookup. File.lastModified returns 0 for a
         // missing file, so such an item is looked up again on every binding.
         if (item.getItem().getModified() <= 0L) {
            try {
               Medium medium = item.getItem();
               medium.setModified(new File(item.getItem().getPath()).lastModified());
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // Uses the long date style in a fixed Chinese locale, so the date text does not follow
         // the device language.
         String date = context.getString(2131952001, DateFormat.getDateInstance(1, Locale.CHINA).format(new Date(item.getItem().getModified())));
         itemLayout.tvDate.setText(date);
      } else {
         itemLayout.infoLayout.setVisibility(8);
         ImageView playButton = itemLayout.playButton;
         playButton.setVisibility(0);
         ImageView preview = itemLayout.ivPreview;
         preview.setVisibility(0);
         Glide.with(context).load(item.getItem().getPath()).into(preview);
         // The play button was just made visible, and an image page hides it again, so only video
         // pages show it.
         if (functionType == videoType) {
            playButton.setVisibility(0);
         } else if (functionType == FunctionType.FILE_MANAGER_IMAGE) {
            playButton.setVisibility(8);
         }

         // The listener is attached in both modes, even though the button stays hidden on image
         // pages.
         playButton.setOnClickListener(new CleanActionListener(2, item, context));
      }

      return itemLayout.getRoot();
   }

   @Override
   public final int getItemPosition(Object object) {
      // POSITION_NONE: pages are rebuilt whenever the data set changes
      return -2;
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      // Pages are matched by their root view, which instantiateItem returns as the key object.
      return view == object;
   }
}
