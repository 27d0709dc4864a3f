package app.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import apk.ApkIcon;

import com.bumptech.glide.c;
import com.cyritix.froobly.mad.function.clean.CleanActionListener;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;
import com.cyritix.froobly.mad.function.files.ui.FileItemListener;
import com.cyritix.froobly.mad.function.files.ui.FileResultCallback;

import imaging.ImageLoaders;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.s_2;

import ui.binding.ItemFileBinding;
import util.SizeFormatter;

/**
 * Binds a SelectItem to a file row. It shows a kind-specific icon, the name, the modification time
 * with the size, and the checked state.
 */
public final class FileItemBinder extends com.drakeet.multitype.a_2 {
    public final FileResultCallback listener;

    public FileItemBinder(FileItemListener fileItemListener) {
        this.listener = fileItemListener;
    }

    @Override
    public final void F(RecyclerView.ViewHolder holder, Object obj) {
        FileItemViewHolder holder2 = (FileItemViewHolder) holder;
        SelectItem item = (SelectItem) obj;
        c.m(holder2, "holder");
        c.m(item, "item");
        ItemFileBinding binding = holder2.binding;
        c.j(binding);
        // The position is read once at bind time and captured by the row click listener. A later
        // click reports this value even if items have moved since.
        int absoluteAdapterPosition = holder2.getAbsoluteAdapterPosition();
        // Branch order matters, because an item that matches several kind checks gets the icon of
        // the first match. Only video and image rows load from the file itself.
        if (item.getItem().isVideo() || item.getItem().isImage()) {
            ImageView icon = binding.ivIcon;
            c.l(icon, "itemFmVideoBinding.ivIcon");
            File file = new File(item.getItem().getPath());
            coil.h_2 imageLoader = ImageLoaders.imageLoader(icon.getContext());
            coil.request.h_2 request = new coil.request.h_2(icon.getContext());
            request.c = file;
            request.d(icon);
            request.b(2131231397);
            request.F = 2131231397;
            request.G = null;
            imageLoader.b(request.a());
        } else if (item.getItem().isAudio()) {
            ImageView icon2 = binding.ivIcon;
            c.l(icon2, "itemFmVideoBinding.ivIcon");
            coil.h_2 imageLoader2 = ImageLoaders.imageLoader(icon2.getContext());
            coil.request.h_2 request2 = new coil.request.h_2(icon2.getContext());
            request2.c = 2131231372;
            request2.d(icon2);
            request2.b(2131231372);
            request2.F = 2131231372;
            request2.G = null;
            imageLoader2.b(request2.a());
        } else if (item.getItem().isApk()) {
            // APK rows pass an ApkIcon built from the path as the request data, not the file.
            ApkIcon apkIcon = new ApkIcon(item.getItem().getPath());
            ImageView icon3 = binding.ivIcon;
            c.l(icon3, "itemFmVideoBinding.ivIcon");
            coil.h_2 imageLoader3 = ImageLoaders.imageLoader(icon3.getContext());
            coil.request.h_2 request3 = new coil.request.h_2(icon3.getContext());
            request3.c = apkIcon;
            request3.d(icon3);
            request3.b(2131231380);
            request3.F = 2131231380;
            request3.G = null;
            imageLoader3.b(request3.a());
        } else if (item.getItem().isDownload() || item.getItem().isRaw()) {
            ImageView icon4 = binding.ivIcon;
            c.l(icon4, "itemFmVideoBinding.ivIcon");
            coil.h_2 imageLoader4 = ImageLoaders.imageLoader(icon4.getContext());
            coil.request.h_2 request4 = new coil.request.h_2(icon4.getContext());
            request4.c = 2131231379;
            request4.d(icon4);
            request4.b(2131231379);
            request4.F = 2131231379;
            request4.G = null;
            imageLoader4.b(request4.a());
        } else {
            ImageView icon5 = binding.ivIcon;
            c.l(icon5, "itemFmVideoBinding.ivIcon");
            coil.h_2 imageLoader5 = ImageLoaders.imageLoader(icon5.getContext());
            coil.request.h_2 request5 = new coil.request.h_2(icon5.getContext());
            request5.c = 2131231380;
            request5.d(icon5);
            request5.b(2131231380);
            request5.F = 2131231380;
            request5.G = null;
            imageLoader5.b(request5.a());
        }
        String substring = item.getItem().getPath().substring(s_2.l0(item.getItem().getPath(), "/", 6) + 1);
        c.l(substring, "this as java.lang.String).substring(startIndex)");
        binding.tvName.setText(substring);
        boolean hasModified = true;
        // A stored time of zero or less counts as unknown and is read from disk. The result is
        // written back, so later binds skip the disk read unless it was 0 again.
        if (item.getItem().getModified() <= 0) {
            hasModified = false;
        }
        if (!hasModified) {
            try {
                // File.lastModified returns 0 for a missing file, so such an item stays unknown
                // and is read again on every bind.
                item.getItem().setModified(new File(item.getItem().getPath()).lastModified());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long modified = item.getItem().getModified();
        // The fixed US locale keeps the digits in ASCII whatever the device language is. The time
        // zone is still the device default.
        String dateText = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(modified));
        c.l(dateText, "format.format(dateTime)");
        binding.tvInfo.setText(dateText + " " + SizeFormatter.formatSize(item.getItem().getSize()));
        // Both branches set an image, so a recycled holder never keeps the previous row's check
        // mark.
        if (item.getChecked()) {
            binding.ivCheck.setImageResource(2131231912);
        } else {
            binding.ivCheck.setImageResource(2131231911);
        }
        // Listeners are replaced on every bind, so a reused holder acts on the item it now shows.
        binding.ivCheck.setOnClickListener(new CleanActionListener(4, this, item));
        holder2.itemView.setOnClickListener(new ItemClickListener(this, item, absoluteAdapterPosition, 2));
    }

    @Override
    public final RecyclerView.ViewHolder T(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        c.m(viewGroup, "parent");
        // The row is inflated without attaching it, because RecyclerView adds the view itself.
        View inflate = layoutInflater.inflate(2131558535, viewGroup, false);
        c.l(inflate, "inflater.inflate(R.layou\u2026ther_file, parent, false)");
        return new FileItemViewHolder(inflate);
    }
}
