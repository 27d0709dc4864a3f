/*
 * Click handler that opens the screen for a file-manager category. It casts the stored context to
 * FragmentActivity and passes the view model a FunctionType chosen from the item's id. Ids with no
 * match fall back to FILE_MANAGER_IMAGE.
 */
package com.cyritix.froobly.mad.function.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import kotlin.jvm.internal.Lambda

internal class OpenFunctionAction(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val item: FileManagerFunItem
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException when the context is not a FragmentActivity.
        val ctx = (context) as FragmentActivity
        val item = item
        viewModel.openFunction(ctx, when (item.id) {
            "media_type_image" -> FunctionType.FILE_MANAGER_IMAGE
            "media_type_video" -> FunctionType.FILE_MANAGER_VIDEO
            "media_type_audio" -> FunctionType.FILE_MANAGER_AUDIO
            "media_type_doc" -> FunctionType.FILE_MANAGER_DOC
            "media_type_bigfile" -> FunctionType.FILE_MANAGER_LARGE
            "media_type_duplicate_file" -> FunctionType.FILE_MANAGER_DUPLICATE
            "media_type_similar_image" -> FunctionType.SIMILAR_PHOTO
             // This key is compared only after the fixed ids, so if it equalled one of them, that
             // earlier branch would win.
             viewModel.photoPrivacyKey -> FunctionType.PHOTO_PRIVACY
            else -> FunctionType.FILE_MANAGER_IMAGE
        })
    }
}
