/*
 * Shows one similar photo full-screen, taken from the "similar_photo" intent extra, with a toggle
 * that marks it selected or not. onCreate makes the status bar transparent, inflates the binding,
 * wires three views to DetailActionClickListener with ids 0, 1 and 2, and loads the image with
 * Coil using a placeholder. updateSelection sets the binding's selected flag, enables topRow and
 * writes the size and count labels. It does nothing when no photo was passed.
 */
package com.cyritix.froobly.mad.function.similarphoto

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import ui.binding.SimilarPhotoDetailBinding
import coil.load
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import model.PhotoInfo

class SimilarPhotoDetailActivity : AppCompatBaseActivity() {

    lateinit var binding: SimilarPhotoDetailBinding
    var photoInfo: PhotoInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = 9216
        }

        binding = SimilarPhotoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null when the extra is missing. updateSelection then returns at once and no image is
        // loaded.
        photoInfo = intent.getParcelableExtra("similar_photo")

        binding.startIcon.setOnClickListener(DetailActionClickListener(this, INITIAL_INDEX))
        // Only a single photo is shown here, so the counter is fixed.
        binding.footerText.text = "1/1"
        binding.bottomRow.setOnClickListener(DetailActionClickListener(this, 1))

        updateSelection(false)

        photoInfo?.let { photo ->
            binding.ivImg.load(photo.path) {
                placeholder(R.drawable.mad_similar_photo_placeholder)
            }
        }

        binding.topRow.setOnClickListener(DetailActionClickListener(this, 2))
    }

    /**
     * Both branches build the same label and differ only in size (the photo's size or 0) and count
     * (1 or 0). Text before the first "(" gets 20sp and the rest 14sp, so in "abc(def)" the first
     * 3 characters get 20sp. Without a "(" no size spans are applied.
     */
    fun updateSelection(isSelected: Boolean) {
        val photo = photoInfo ?: return

        binding.isSelected = isSelected
        // topRow can only be clicked while the photo is selected.
        binding.topRow.isEnabled = isSelected

        if (isSelected) {
            val text = getString(R.string.file_had_choose, AppUtil.formatSizeBinary(photo.size, false))
            val spannableString = SpannableString(text)
            val separatorIndex = text.indexOf("(")
            if (separatorIndex != -1) {
                spannableString.setSpan(AbsoluteSizeSpan(20, true), 0, separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(14, true), separatorIndex, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.subtitleText.text = spannableString

            binding.titleText.text = resources.getString(R.string.mad_similar_photo_selected_count, 1)
        } else {
            val text = getString(R.string.file_had_choose, AppUtil.formatSizeBinary(0L, false))
            val spannableString = SpannableString(text)
            val separatorIndex = text.indexOf("(")
            if (separatorIndex != -1) {
                spannableString.setSpan(AbsoluteSizeSpan(20, true), 0, separatorIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(14, true), separatorIndex, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.subtitleText.text = spannableString

            binding.titleText.text = resources.getString(R.string.mad_similar_photo_selected_count, 0)
        }
    }

    companion object {
        /**
         * Action id that the start icon passes to DetailActionClickListener.
         */
        const val INITIAL_INDEX = 0
    }
}
