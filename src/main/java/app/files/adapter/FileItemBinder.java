/*
 * Binds one selectable file entry to a list row: an icon chosen by file kind, the file name, a
 * modified date with size, and a check mark for selection. Icons load asynchronously through a
 * Coil ImageLoader. Images and videos show a thumbnail of the file itself, and other kinds show a
 * fixed drawable. The check icon and the whole row each get a click listener built from this
 * binder, the item, its adapter position at bind time, and a numeric code.
 */
package app.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import apk.ApkIcon;

import com.cyritix.froobly.mad.function.util.AppUtil;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;
import com.cyritix.froobly.mad.function.files.ui.FileItemListener;
import com.cyritix.froobly.mad.function.files.ui.FileResultCallback;

import imaging.ImageLoaders;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.ItemFileBinding;

public final class FileItemBinder extends com.drakeet.multitype.ItemViewBinder<SelectItem, FileItemViewHolder> {
    /**
     * Holds the constructor's FileItemListener, and each ItemClickListener made in
     * onBindViewHolder is handed this binder.
     */
    public final FileResultCallback listener;

    public FileItemBinder(FileItemListener fileItemListener) {
        this.listener = fileItemListener;
    }

    @Override
    public final void onBindViewHolder(FileItemViewHolder holder, SelectItem obj) {
        FileItemViewHolder holder2 = (FileItemViewHolder) holder;
        SelectItem item = (SelectItem) obj;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemFileBinding binding = holder2.binding;
        Intrinsics.checkNotNull(binding);
        // The listeners below keep this value as it is at bind time, not the position at click
        // time.
        int absoluteAdapterPosition = holder2.getAbsoluteAdapterPosition();
        // The checks run in this order, so an item matching several kinds takes the first branch.
        // Here the file itself is the image data, with a fixed drawable as placeholder and error.
        if (item.getItem().isVideo() || item.getItem().isImage()) {
            ImageView icon = binding.ivIcon;
            Intrinsics.checkNotNullExpressionValue(icon, "itemFmVideoBinding.ivIcon");
            File file = new File(item.getItem().getPath());
            ImageLoader imageLoader = ImageLoaders.imageLoader(icon.getContext());
            ImageRequest.Builder request = new ImageRequest.Builder(icon.getContext());
            request.data(file);
            request.target(icon);
            request.placeholder(2131231397);
            request.error(2131231397);
            imageLoader.enqueue(request.build());
        } else if (item.getItem().isAudio()) {
            ImageView icon2 = binding.ivIcon;
            Intrinsics.checkNotNullExpressionValue(icon2, "itemFmVideoBinding.ivIcon");
            ImageLoader imageLoader2 = ImageLoaders.imageLoader(icon2.getContext());
            ImageRequest.Builder request2 = new ImageRequest.Builder(icon2.getContext());
            request2.data(2131231372);
            request2.target(icon2);
            request2.placeholder(2131231372);
            request2.error(2131231372);
            imageLoader2.enqueue(request2.build());
        } else if (item.getItem().isApk()) {
            // An ApkIcon wrapping the APK path is passed as the request data in place of a file.
            ApkIcon apkIcon = new ApkIcon(item.getItem().getPath());
            ImageView icon3 = binding.ivIcon;
            Intrinsics.checkNotNullExpressionValue(icon3, "itemFmVideoBinding.ivIcon");
            ImageLoader imageLoader3 = ImageLoaders.imageLoader(icon3.getContext());
            ImageRequest.Builder request3 = new ImageRequest.Builder(icon3.getContext());
            request3.data(apkIcon);
            request3.target(icon3);
            request3.placeholder(2131231380);
            request3.error(2131231380);
            imageLoader3.enqueue(request3.build());
        } else if (item.getItem().isDownload() || item.getItem().isRaw()) {
            ImageView icon4 = binding.ivIcon;
            Intrinsics.checkNotNullExpressionValue(icon4, "itemFmVideoBinding.ivIcon");
            ImageLoader imageLoader4 = ImageLoaders.imageLoader(icon4.getContext());
            ImageRequest.Builder request4 = new ImageRequest.Builder(icon4.getContext());
            request4.data(2131231379);
            request4.target(icon4);
            request4.placeholder(2131231379);
            request4.error(2131231379);
            imageLoader4.enqueue(request4.build());
        } else {
            ImageView icon5 = binding.ivIcon;
            Intrinsics.checkNotNullExpressionValue(icon5, "itemFmVideoBinding.ivIcon");
            ImageLoader imageLoader5 = ImageLoaders.imageLoader(icon5.getContext());
            ImageRequest.Builder request5 = new ImageRequest.Builder(icon5.getContext());
            request5.data(2131231380);
            request5.target(icon5);
            request5.placeholder(2131231380);
            request5.error(2131231380);
            imageLoader5.enqueue(request5.build());
        }
        // The text after the last '/' is kept, so "/sdcard/a/b.mp4" gives "b.mp4". With no '/',
        // lastIndexOf gives -1 and the whole path is used.
        String substring = item.getItem().getPath().substring(item.getItem().getPath().lastIndexOf("/") + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
        binding.tvName.setText(substring);
        boolean hasModified = true;
        // A zero or negative modified time counts as unknown. It is read from the file and written
        // back onto the item, so later binds reuse it.
        if (item.getItem().getModified() <= 0) {
            hasModified = false;
        }
        if (!hasModified) {
            try {
                // File.lastModified returns 0 for a missing file, which then formats as the 1970
                // epoch in the device time zone.
                item.getItem().setModified(new File(item.getItem().getPath()).lastModified());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long modified = item.getItem().getModified();
        // The fixed US-locale pattern keeps the digits the same whatever the device language,
        // while the time zone stays the device default.
        String dateText = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(modified));
        Intrinsics.checkNotNullExpressionValue(dateText, "format.format(dateTime)");
        // The info line is the date, a space, then the size from AppUtil.formatSizeBinary with its
        // second argument false.
        binding.tvInfo.setText(dateText + " " + AppUtil.formatSizeBinary(item.getItem().getSize(), false));
        // The check image is set on every bind because a recycled row would otherwise keep the
        // previous item's image.
        if (item.getChecked()) {
            binding.ivCheck.setImageResource(2131231912);
        } else {
            binding.ivCheck.setImageResource(2131231911);
        }
        // Code 4 for the check icon and 2 for the row tell the two clicks apart, and
        // VideoItemBinder uses 5 and 3.
        binding.ivCheck.setOnClickListener(new ItemClickListener(this, item, absoluteAdapterPosition, 4));
        holder2.itemView.setOnClickListener(new ItemClickListener(this, item, absoluteAdapterPosition, 2));
    }

    @Override
    public final FileItemViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated without attaching, because RecyclerView attaches it itself.
        View inflate = layoutInflater.inflate(2131558535, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026ther_file, parent, false)");
        return new FileItemViewHolder(inflate);
    }
}
