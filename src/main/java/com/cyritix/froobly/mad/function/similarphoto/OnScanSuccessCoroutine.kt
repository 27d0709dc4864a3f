/*
 * Maps each scanned similar-photo group to a GroupPhotoEntity whose photos become PhotoEntity
 * items with both best and checked flags false. It runs markBestPhoto on each group's list and
 * posts the finished list to scanResult.
 */
package com.cyritix.froobly.mad.function.similarphoto

import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity
import com.ralrobex.similarphoto.SimilarPhotoBean
import ranking.markBestPhoto

// 将扫描得到的相似照片组转换为列表数据并发布
internal fun SimilarPhotoViewModel.onScanSuccess(results: List<SimilarPhotoBean>) {
    val groupList = results.map { group ->
        val photoList = group.photos.mapTo(ArrayList()) { photo ->
            PhotoEntity(false, false, photo)
        }
        markBestPhoto(photoList)
        GroupPhotoEntity(photoList, group.groupId)
    }
    scanResult.postValue(groupList)
}
