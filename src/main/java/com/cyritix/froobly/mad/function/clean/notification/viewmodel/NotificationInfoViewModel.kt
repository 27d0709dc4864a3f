/*
 * Gathers the notifications held by the notification cleaner service and can cancel them on
 * request. notificationInfoList fills groupedNotifications and the flattened
 * cleanableNotifications list, and cleanAllCleanableNotification later cancels whatever that list
 * holds, so the list must be loaded before it is cleaned. The LiveData fields carry Boolean flags
 * that callers set through the setters.
 */
package com.cyritix.froobly.mad.function.clean.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cyritix.froobly.mad.function.clean.notification.CleanNotificationUtils
import com.cyritix.froobly.mad.function.clean.notification.service.NotificationCleanerObserverService

import coroutine.scopeContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import model.NotificationItem

class NotificationInfoViewModel : ViewModel() {

    val cleanableNotifications = ArrayList<NotificationItem>()

    /**
     * Filled from the observer service on each notificationInfoList call; its entry count is
     * subtracted in getCleanableCount.
     */
    var groupedNotifications: Map<String, List<NotificationItem>> = HashMap()

    private val loadingLiveData = MutableLiveData<Boolean>()

    val infoLiveData = MutableLiveData<Boolean>()
    val statusLiveData = MutableLiveData<Boolean>()

    /** Set once the scan found something, so onResume stops choosing the first fragment again. */
    var loaded = false

    fun setLoaded() {
        loaded = true
    }

    fun setStatusValue(value: Boolean) {
        statusLiveData.value = value
    }

    fun setInfoValue(value: Boolean) {
        infoLiveData.value = value
    }

    init {
        loadingLiveData.postValue(true)
    }

    /**
     * Returns at once, because the cancelling runs on the shared background scope; items without a
     * status bar notification are skipped.
     */
    fun cleanAllCleanableNotification() {
        serviceScope.launch {
            if (CleanNotificationUtils.isNotificationCleanerRunning()) {
                for (cleanableNotification in cleanableNotifications) {
                    cleanableNotification.statusBarNotification?.also {
                        NotificationCleanerObserverService.instance?.cancelNotification(it.key)
                    }
                }
            }
        }
    }

    /**
     * Two groups holding 3 and 2 items give 5 - 2 = 3.
     */
    fun getCleanableCount() = cleanableNotifications.size - groupedNotifications.size

    fun getNotificationCount() = getCleanableCount()

    /**
     * Returns the same list object that cleanableNotifications refers to, not a copy, and empty
     * groups add nothing.
     */
    suspend fun notificationInfoList(): List<NotificationItem> {
        if (!CleanNotificationUtils.isNotificationCleanerRunning()) {
            return arrayListOf()
        }
        groupedNotifications = NotificationCleanerObserverService.instance?.getGroupedNotifications()!!
        cleanableNotifications.clear()
        if (groupedNotifications.isNotEmpty()) {
            groupedNotifications.entries.forEach {
                if (it.value.isNotEmpty()) {
                    cleanableNotifications.addAll(it.value)
                }
            }
        }

        return cleanableNotifications
    }

    override fun onCleared() {
        super.onCleared()
    }


    companion object {
        /**
         * Created on first use and shared by every instance of this view model.
         */
        private val serviceScope by lazy { CoroutineScope(Dispatchers.Default + scopeContext()) }

    }
}
