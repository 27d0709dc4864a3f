package com.ralrobex.similarphoto

import com.cyritix.froobly.mad.function.files.core.models.Medium
import model.PhotoInfo

/** One group of photos that look alike; [groupId] is unique within one scan result. */
class SimilarPhotoBean(val groupId: Int, val fileList: List<Medium>) {
    val photos: List<PhotoInfo>
        get() = fileList.map { PhotoInfo(it.path, it.size) }
}
