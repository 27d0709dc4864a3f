/*
 * Handles every click on the similar-photo list screen, with actionId choosing the action. Ids 0
 * and 1 go back, 2 counts checked photos and opens a confirm dialog whose confirm button is a new
 * listener with id 4, 3 toggles select-all, and any other id runs the delete. The adapter's group
 * list is changed in place, then the child and group adapters are refreshed, either by notify
 * calls or by DiffUtil results computed from copies taken before the change. After a delete, the
 * view model, the activity's groups, the selection UI and analytics are updated in that order.
 */
package com.cyritix.froobly.mad.function.similarphoto

import analytics.Analytics
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.dialog.FileDeleteCancelClickListener
import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupDiffCallback
import com.cyritix.froobly.mad.function.similarphoto.adapter.GroupPhotoEntity
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoDiffCallback
import com.cyritix.froobly.mad.function.similarphoto.adapter.PhotoEntity
import store.InstallTimeStore
import model.PhotoInfo
import ranking.markBestPhoto

@Suppress("UNCHECKED_CAST")
class SimilarPhotoClickListener(private val activity: SimilarPhotoActivity, private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                activity.goBack()
            }

            1 -> {
                activity.goBack()
            }

            2 -> {
                val fileType = SimilarPhotoActivity.fileType
                Analytics.logEvent("event_file_delete_click", "file_type", fileType)
                Analytics.logEvent("event_file_delete_dialog_show", "file_type", fileType)

                val adapter = activity.adapter
                val delFileInfoList = ArrayList<PhotoInfo>()

                // Checked photos from all groups are gathered only for the count shown in the
                // dialog. This list is not passed on, so the confirm click (id 4) rebuilds it from
                // the adapter.
                for (groupPhotoEntity in (adapter.data as MutableList<GroupPhotoEntity>)) {
                    val childCheckedData = groupPhotoEntity.photos.filter { it.isChecked }.map { it.info }
                    delFileInfoList += childCheckedData
                }

                // 弹出删除确认对话框
                InstallTimeStore.showConfirmDialog(
                    activity,
                    activity.getString(R.string.mad_similar_photo_delete_dialog_message, delFileInfoList.size),
                    activity.getString(R.string.mad_similar_photo_delete_dialog_tips),
                    SimilarPhotoClickListener(activity, 4),
                    FileDeleteCancelClickListener(2),
                )
            }

            3 -> { // 点击复选框的全选/取消全选
                // The tag holds the current all-selected state: true means this click clears every
                // check, false means it checks everything selectable.
                val isChecked = view.tag as Boolean
                val adapter = activity.adapter

                if (isChecked) {
                    // 取消全选
                    for (pos in (adapter.data as MutableList<GroupPhotoEntity>).withIndex()) {
                        val photos = pos.value.photos
                        var hasChanged = false
                        for (photoEntity in photos) {
                            if (photoEntity.isChecked) {
                                photoEntity.isChecked = false
                                hasChanged = true
                            }
                        }
                        // Only groups whose flags actually changed are redrawn, both through the
                        // child adapter's items and through the group row. The safe call skips a
                        // group when getChildAdapter returns null.
                        if (hasChanged) {
                            val childMaidAdapter = adapter.getChildAdapter(pos.index)
                            childMaidAdapter?.notifyItemRangeChanged(0, photos.size)
                            adapter.notifyItemChanged(pos.index)
                        }
                    }
                } else {
                    // 全选（最佳照片除外）
                    for (pos in (adapter.data as MutableList<GroupPhotoEntity>).withIndex()) {
                        val photos = pos.value.photos
                        var hasChanged = false
                        for (photoEntity in photos) {
                            // Best photos are never checked here, so a group of 4 that holds one
                            // best photo ends with 3 checked.
                            if (!photoEntity.isChecked && !photoEntity.isBest) {
                                photoEntity.isChecked = true
                                hasChanged = true
                            }
                        }
                        if (hasChanged) {
                            val childMaidAdapter = adapter.getChildAdapter(pos.index)
                            childMaidAdapter?.notifyItemRangeChanged(0, photos.size)
                            adapter.notifyItemChanged(pos.index)
                        }
                    }
                }

                // Runs after either branch, so the selection UI reflects the new flags.
                activity.refreshSelectionUi()
            }

            else -> { // 确认删除
                // The copy below builds new PhotoEntity objects, so the later in-place removals
                // cannot change the old list that the group diff compares against.
                val adapter = activity.adapter

                // 源数据快照
                val originalPhotoEntities = (adapter.data as MutableList<GroupPhotoEntity>).map { groupPhotoEntity ->
                    GroupPhotoEntity(groupPhotoEntity.photos.map { photoEntity ->
                        PhotoEntity(photoEntity.isBest, photoEntity.isChecked, photoEntity.info)
                    }, groupPhotoEntity.groupId)
                }

                val delFileInfoList = ArrayList<PhotoInfo>()
                val it = (adapter.data as MutableList<GroupPhotoEntity>).listIterator()
                var displayedIndex = 0
                while (it.hasNext()) {
                    // displayedIndex counts every group visited, including ones later removed.
                    // childIndex is therefore the group's position before this pass, which still
                    // matches the adapter because it is only told about removals at the end.
                    val childIndex = displayedIndex++
                    val groupPhotoEntity = it.next()
                    val delFileInfoChildList = ArrayList<PhotoInfo>()

                    // 删除前的子列表快照
                    val originalChildPhotoEntities = groupPhotoEntity.photos.map { photoEntity ->
                        PhotoEntity(photoEntity.isBest, photoEntity.isChecked, photoEntity.info)
                    }

                    // 从分组中移除选中的照片
                    val groupCheckedList = groupPhotoEntity.photos.filter { it.isChecked }
                    var bestIsChecked = false
                    // Loops over the filtered copy rather than photos itself, so removing from
                    // photos does not disturb the iteration.
                    for (photoEntity in groupCheckedList) {
                        delFileInfoChildList += photoEntity.info
                        if (photoEntity.isBest) bestIsChecked = true
                        groupPhotoEntity.photos.remove(photoEntity)
                    }

                    // 删除了最佳照片时，在剩余照片中重新标记最佳
                    if (bestIsChecked) {
                        // Runs only when a checked best photo was removed, so markBestPhoto is
                        // applied again to the photos that remain.
                        markBestPhoto(groupPhotoEntity.photos)
                    }

                    // 分组仍有照片且有删除时，差量更新子列表
                    if (groupPhotoEntity.photos.isNotEmpty() && delFileInfoChildList.isNotEmpty()) {
                        val maidChildAdapter = adapter.getChildAdapter(childIndex)
                        val childDiffUtil = PhotoDiffCallback(originalChildPhotoEntities, groupPhotoEntity.photos)
                        if (maidChildAdapter != null) {
                            val childDiffResult = DiffUtil.calculateDiff(childDiffUtil, false)
                            maidChildAdapter.setDiffNewData(childDiffResult, groupPhotoEntity.photos as MutableList<Any>)
                        }
                    }

                    // Each group's deleted photos are appended in group order, giving the full
                    // list for the view model and the result screen.
                    delFileInfoList.addAll(delFileInfoChildList)

                    // 移除已清空的分组
                    if (groupPhotoEntity.photos.isEmpty()) {
                        // Removes the group straight from adapter.data through the list iterator,
                        // which avoids a concurrent modification during the loop.
                        it.remove()
                    }
                }

                // 差量更新分组列表
                val groupDiffUtil = GroupDiffCallback(originalPhotoEntities, (adapter.data as MutableList<GroupPhotoEntity>))
                val groupDiffResult = DiffUtil.calculateDiff(groupDiffUtil, false)
                // The new data is the same list object that was already changed above; the diff
                // result tells the adapter what moved away.
                adapter.setDiffNewData(groupDiffResult, adapter.data)

                // Files are handed to the view model only after the list UI has been updated.
                activity.viewModel.value.deleteSelected(activity, delFileInfoList)

                activity.updateGroups((adapter.data as MutableList<GroupPhotoEntity>))
                activity.refreshSelectionUi()

                Analytics.logEvent("event_file_delete_dialog_confirm", "file_type", SimilarPhotoActivity.fileType)

                activity.showDeletedResult(delFileInfoList)
            }
        }
    }
}
