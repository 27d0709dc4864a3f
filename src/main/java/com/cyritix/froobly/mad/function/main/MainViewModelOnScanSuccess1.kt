/*
 * Flattens the photo groups into one PhotoInfo list and passes it to handSimilar as
 * "media_type_similar_image".
 */
package com.cyritix.froobly.mad.function.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ralrobex.similarphoto.SimilarPhotoBean as PhotoGroup
import model.PhotoInfo

internal suspend fun MainViewModel.onScanSuccess(list: List<PhotoGroup>){
    val data = mutableListOf<PhotoInfo>()
    list.forEach { photoGroup ->
        data.addAll(photoGroup.photos)
    }
    withContext(Dispatchers.Main) {
        // launch returns at once, so onScanSuccess does not wait for handSimilar.
        viewModelScope.launch {
            handSimilar(data, "media_type_similar_image")
        }
    }
}
