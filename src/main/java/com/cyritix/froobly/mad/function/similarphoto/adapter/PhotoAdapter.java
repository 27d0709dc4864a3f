/*
 * Shows the photos of one similar group, one grid cell each: a badge for the best photo, a check
 * icon for the selection state, and the image loaded from its file path with a placeholder.
 * PhotoItemClickListener handles both taps on the whole item and taps on the image. The activity
 * holder and the preview launcher arrive through LiveData shared with SimilarParentAdapter and are
 * read at click time. A click before a value is set still toggles the photo but skips the activity
 * refresh or the preview.
 */
package com.cyritix.froobly.mad.function.similarphoto.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivityHolder;

import imaging.ImageLoaders;

import kotlin.jvm.internal.Intrinsics;

import binding.PhotoItemBinding;

public final class PhotoAdapter extends DataBindingQuickAdapter {
    /**
     * Index of this adapter's group in the parent adapter's data, set on every bind; used to build
     * ImageAnchors and to refresh the group checkbox.
     */
    public int selectedGroupIndex;
    public final MutableLiveData<SimilarPhotoActivityHolder> selectChangeListener;
    public final MutableLiveData<ActivityResultLauncher<ImageAnchor>> imageClickLauncher;

    public PhotoAdapter(Context context, MutableLiveData selectChangeListener, MutableLiveData imageClickLauncher) {
        super(R.layout.adapter_similar_photo_child_item);
        Intrinsics.checkNotNullParameter(selectChangeListener, "mSelectChangeListener");
        Intrinsics.checkNotNullParameter(imageClickLauncher, "mImageClickLauncher");
        this.selectChangeListener = selectChangeListener;
        this.imageClickLauncher = imageClickLauncher;
        // Taps on iv_img go to onItemChildClick, which opens the preview; taps elsewhere on the
        // item go to onItemClick, which toggles selection.
        addChildClickViewIds(R.id.iv_img);
        setOnItemChildClickListener(new PhotoItemClickListener(this));
        PhotoItemClickListener photoItemClickListener = new PhotoItemClickListener(this);
        setOnItemClickListener(photoItemClickListener);
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        PhotoItemBinding itemBinding = (PhotoItemBinding) binding;
        PhotoEntity photoEntity = (PhotoEntity) item;
        Intrinsics.checkNotNullParameter(photoEntity, "item");
        if (photoEntity.isBest) {
            ImageView imageView = itemBinding.ivBest;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivBest");
            imageView.setVisibility(android.view.View.VISIBLE);
        } else {
            ImageView imageView2 = itemBinding.ivBest;
            Intrinsics.checkNotNullExpressionValue(imageView2, "binding.ivBest");
            imageView2.setVisibility(android.view.View.GONE);
        }
        if (photoEntity.isChecked) {
            // Both branches set an icon, so a recycled view never keeps the previous photo's check
            // state.
            itemBinding.ivCheck.setImageResource(R.drawable.photo_selected);
        } else {
            itemBinding.ivCheck.setImageResource(R.drawable.photo_select);
        }
        ImageView imageView3 = itemBinding.ivImg;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.ivImg");
        String path = photoEntity.info.path;
        ImageLoader imageLoader = ImageLoaders.imageLoader(imageView3.getContext());
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(imageView3.getContext());
        imageRequestBuilder.data(path);
        imageRequestBuilder.target(imageView3);
        imageRequestBuilder.placeholder(R.drawable.item_image_place_holder);
        imageLoader.enqueue(imageRequestBuilder.build());
    }
}
