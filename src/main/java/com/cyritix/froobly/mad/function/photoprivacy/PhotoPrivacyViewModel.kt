package com.cyritix.froobly.mad.function.photoprivacy

import analytics.Analytics
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.files.core.models.Medium
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class PhotoPrivacyViewModel : ViewModel() {

    val mediaController = FileDataProvider.getInstance()

    val mediaByMonth = mutableStateOf<Map<String, List<Medium>>>(hashMapOf())

    val selectedPaths = mutableStateOf<Set<String>>(linkedSetOf())

    val emptyState = MutableLiveData(false)


    // Groups the images by the month they were taken and selects all of them.
    val photoObserver: (photo: List<Medium>) -> Unit = { photo ->
        println("PhotoPrivacyViewModel ${photo.size}")
        viewModelScope.launch {
            // Only images that carry a GPS position are kept; sorting newest first keeps each
            // month's list, and the month order in the map, newest first.
            val originPhoto = photo.filter { it.isImage() && it.path.isPrivacyPhoto() }
                .sortedByDescending { it.taken }
            // emptyState follows each emission: true only when no image survives the
            // filter.
            if (originPhoto.isEmpty()){
                emptyState.postValue(true)
            } else {
                emptyState.postValue(false)
            }
            val photoByMonth = mutableMapOf<String, MutableList<Medium>>()
            // Every kept image starts selected; duplicate paths collapse into one entry.
            val selectedPaths = mutableSetOf<String>()
            originPhoto.forEach {
                selectedPaths.add(it.path)
                val date = Date(it.taken)
                // Zero-padded "yyyy-MM" keys in the default time zone; Locale.US keeps the digits
                // ASCII whatever the device language.
                val month = SimpleDateFormat("yyyy-MM", Locale.US).format(date)
                println("PhotoPrivacyViewModel: $month")
                if (!photoByMonth.containsKey(month)) {
                    photoByMonth[month] = arrayListOf(it)
                } else {
                    photoByMonth[month]!!.add(it)
                }
            }
            // Whole new collections are assigned so Compose sees a changed state value.
            mediaByMonth.value = photoByMonth
            this@PhotoPrivacyViewModel.selectedPaths.value = selectedPaths
        }
    }

    // Kept so the screen can remove the same observer it added.
    val mediaObserver = Observer(photoObserver)

    init {
        // observeForever has no lifecycle owner, so every emission reaches photoObserver.
        mediaController.videoLiveData.observeForever(mediaObserver)
    }

    fun allSelected(): Boolean {
        // Empty media gives false; if two media share a path, the count exceeds the set size and
        // this also returns false.
        val size = mediaByMonth.value.values.sumOf { it.size }
        return size != 0 && size == selectedPaths.value.size
    }

    fun toggleSelection(path: String) {
        Analytics.logEvent("event_file_selected_click",
            "file_type",
            FunctionType.PHOTO_PRIVACY.trackSource
        )
        // A copy is assigned rather than mutating the current set, because an in-place change on
        // the same instance does not notify Compose.
        if (selectedPaths.value.contains(path)) {
            val newPaths = mutableSetOf<String>()
            newPaths.addAll(selectedPaths.value)
            newPaths.remove(path)
            selectedPaths.value = newPaths
        } else {
            val newPaths = mutableSetOf<String>()
            newPaths.addAll(selectedPaths.value)
            newPaths.add(path)
            selectedPaths.value = newPaths
        }
    }
}
