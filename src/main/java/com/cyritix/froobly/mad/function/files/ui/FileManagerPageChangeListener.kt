package com.cyritix.froobly.mad.function.files.ui

import androidx.viewpager.widget.ViewPager

/** Keeps the preview's position, page counter and check mark on the page shown. */
class FileManagerPageChangeListener(private val activity: FileManagerPreviewActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.position = position
        FileManagerPreviewActivity.updatePageIndicator(activity, position)
    }
}
