/*
 * Deletes the chosen photos. It first drops them from the similar-photo cache, then deletes each
 * file on disk and the external images media row whose data column equals the photo's path. Any
 * exception is ignored, so one failure does not stop the rest.
 */
package com.cyritix.froobly.mad.function.similarphoto

import android.content.Context
import android.provider.MediaStore
import model.PhotoInfo
import com.ralrobex.similarphoto.SimilarPhotoCache
import java.io.File

// 删除选中的照片：先清理相似照片缓存，再删除文件及媒体库记录
internal fun SimilarPhotoViewModel.deleteSelect(
    delInfoList: List<PhotoInfo>,
    context: Context
) {
    // 1. 清理相似照片缓存
    SimilarPhotoCache.getInstance().removePhotos(context, delInfoList)

    // 2. 删除文件并移除媒体库中的记录
    val resolver = context.contentResolver
    for (photoInfo in delInfoList) {
        val file = File(photoInfo.path)
        try {
            file.delete()
            resolver.delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "${MediaStore.Audio.Media.DATA}=?",
                arrayOf(photoInfo.path)
            )
        } catch (e: Exception) {
            // 忽略单个文件的删除失败
        }
    }
}
