/*
 * Binds one selectable image or video entry to a row. It shows the name, a center-cropped Glide
 * thumbnail loaded from the file path, and a check icon for selection state. A play badge shows or
 * hides according to the function type given at construction. Clicks on the check icon and on the
 * row are wired to ItemClickListener with codes 5 and 3. Each listener also gets the item and its
 * adapter position at bind time.
 */
package app.files.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyritix.froobly.mad.function.base.FunctionType;
import com.cyritix.froobly.mad.function.files.core.models.SelectItem;
import com.cyritix.froobly.mad.function.files.ui.FileItemListener;
import com.cyritix.froobly.mad.function.files.ui.FileResultCallback;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.ItemVideoBinding;

public final class VideoItemBinder extends com.drakeet.multitype.ItemViewBinder<SelectItem, VideoViewHolder> {
    public final FileResultCallback listener;
    /**
     * Fixed for the binder's lifetime, it decides only the play badge's visibility.
     */
    public final FunctionType functionType;

    public VideoItemBinder(FileItemListener fileItemListener, FunctionType functionType2) {
        this.listener = fileItemListener;
        this.functionType = functionType2;
    }

    @Override
    public final void onBindViewHolder(VideoViewHolder holder, SelectItem obj) {
        VideoViewHolder holder2 = (VideoViewHolder) holder;
        SelectItem item = (SelectItem) obj;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ItemVideoBinding binding = holder2.binding;
        Intrinsics.checkNotNull(binding);
        String name = item.getItem().getName();
        binding.tvName.setText(name);
        File file = new File(item.getItem().getPath());
        int absoluteAdapterPosition = holder2.getAbsoluteAdapterPosition();
        // Glide ties the load to the target view, so a later load into the same recycled ImageView
        // replaces this one.
        Glide.with(holder2.itemView.getContext()).load(file).centerCrop().into(binding.ivCover);
        if (item.getChecked()) {
            binding.ivCheck.setImageResource(2131231912);
        } else {
            binding.ivCheck.setImageResource(2131231911);
        }
        // 0 and 8 are View.VISIBLE and View.GONE. For any other function type the badge keeps
        // whatever visibility the recycled view had.
        if (this.functionType == FunctionType.FILE_MANAGER_VIDEO) {
            binding.ivPlay.setVisibility(0);
        } else if (this.functionType == FunctionType.FILE_MANAGER_IMAGE) {
            binding.ivPlay.setVisibility(8);
        }
        binding.ivCheck.setOnClickListener(new ItemClickListener(this, item, absoluteAdapterPosition, 5));
        holder2.itemView.setOnClickListener(new ItemClickListener(this, item, absoluteAdapterPosition, 3));
    }

    @Override
    public final VideoViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The row is inflated unattached, leaving attachment to RecyclerView.
        View inflate = layoutInflater.inflate(2131558534, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026age_video, parent, false)");
        return new VideoViewHolder(inflate);
    }
}
