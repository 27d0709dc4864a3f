package com.cyritix.froobly.mad.function.similarphoto.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.notification.NotificationViewBuilder;

import com.cyritix.froobly.mad.R;
import com.cyritix.froobly.mad.function.base.DataBindingQuickAdapter;
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivityHolder;

import binding.PhotoItemBinding;

/**
 * Grid adapter for one group's photos. It reaches the screen only through the two LiveData holders
 * shared with the parent adapter.
 */
public final class PhotoAdapter extends DataBindingQuickAdapter {
    /**
     * Position of this grid's group in the parent list. It is rewritten on every bind because
     * recycled rows move between groups, and it is used for ImageAnchor and the group checkbox
     * refresh.
     */
    public int selectedGroupIndex;
    public final MutableLiveData<SimilarPhotoActivityHolder> selectChangeListener;
    public final MutableLiveData<ActivityResultLauncher<ImageAnchor>> imageClickLauncher;

    public PhotoAdapter(Context context, MutableLiveData selectChangeListener, MutableLiveData imageClickLauncher) {
        super(R.layout.item_photo);
        com.bumptech.glide.c.m(selectChangeListener, "mSelectChangeListener");
        com.bumptech.glide.c.m(imageClickLauncher, "mImageClickLauncher");
        this.selectChangeListener = selectChangeListener;
        this.imageClickLauncher = imageClickLauncher;
        k.add(R.id.iv_img);
        this.i = new PhotoItemClickListener(this);
        PhotoItemClickListener photoItemClickListener = new PhotoItemClickListener(this);
        this.h = photoItemClickListener;
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        PhotoItemBinding itemBinding = (PhotoItemBinding) binding;
        PhotoEntity photoEntity = (PhotoEntity) item;
        com.bumptech.glide.c.m(photoEntity, "item");
        if (photoEntity.isBest) {
            ImageView imageView = itemBinding.ivBest;
            com.bumptech.glide.c.l(imageView, "binding.ivBest");
            com.bumptech.glide.c.S(imageView);
        } else {
            ImageView imageView2 = itemBinding.ivBest;
            com.bumptech.glide.c.l(imageView2, "binding.ivBest");
            com.bumptech.glide.c.P(imageView2);
        }
        // The check icon follows isChecked and is bound again after each toggle through
        // notifyItemChanged.
        if (photoEntity.isChecked) {
            itemBinding.ivCheck.setImageResource(R.drawable.photo_selected);
        } else {
            itemBinding.ivCheck.setImageResource(R.drawable.photo_select);
        }
        ImageView imageView3 = itemBinding.ivImg;
        com.bumptech.glide.c.l(imageView3, "binding.ivImg");
        String path = photoEntity.info.path;
        // A new image request is built on every bind from this photo's path, so a recycled row
        // gets the current photo.
        coil.h_2 imageLoader = NotificationViewBuilder.getImageLoader(imageView3.getContext());
        coil.request.h_2 imageRequestBuilder = new coil.request.h_2(imageView3.getContext());
        imageRequestBuilder.c = path;
        imageRequestBuilder.d(imageView3);
        imageRequestBuilder.b(R.drawable.item_image_place_holder);
        imageLoader.b(imageRequestBuilder.a());
    }
}
