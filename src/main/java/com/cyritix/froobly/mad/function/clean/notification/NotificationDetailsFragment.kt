/*
 * Shows the notification scan result as a Compose page and decides whether to list cleanable
 * notifications or move straight on. onCreateView hands the page this fragment and a button
 * callback. onViewCreated then loads the list from the shared view model and reads the cleanable
 * count only when a listener service instance exists. Three cases set viewModel.infoLiveData to
 * true: a disconnected service, a cleanable count of zero, and a button click while the host is a
 * NotificationCleanActivity. NotificationDetailsItemListProvider hands itemList to other code.
 */
package com.cyritix.froobly.mad.function.clean.notification

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.notification.service.NotificationCleanerObserverService
import com.cyritix.froobly.mad.function.clean.notification.viewmodel.NotificationInfoViewModel
import kotlinx.coroutines.launch
import java.util.Locale
import model.NotificationItem

class NotificationDetailsFragment : BaseFragment() {
    /**
     * Holds the cleanable count as a decimal string and stays empty until a positive count
     * arrives.
     */
    val countText = mutableStateOf("")
    private var notificationCount = 0
    /**
     * Scoped to the host activity, so this fragment shares the same view model instance with
     * others in that activity.
     */
    val viewModel: NotificationInfoViewModel by activityViewModels()
    /**
     * Refilled on each load and cleared first, so running onViewCreated again does not duplicate
     * entries.
     */
    val items: MutableList<NotificationItem> = mutableListOf()
    val itemList = mutableStateOf<List<NotificationItem>>(emptyList())
    /**
     * Created on first use, when setContent first runs the content block.
     */
    private val detailsPage by lazy { NotificationDetailsComposables() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                detailsPage.onContentPage(
                    this@NotificationDetailsFragment,
                    {
                        // Cleaning runs for any host, but the event and the infoLiveData signal
                        // happen only under a NotificationCleanActivity.
                        viewModel.cleanAllCleanableNotification()
                        if (activity is NotificationCleanActivity) {
                            Analytics.logEvent(
                                "event_scan_result_click",
                                hashMapOf(
                                    "source" to FunctionType.NOTIFY_CLEAN.getTrackSource(),
                                    "from_recall" to (activity as NotificationCleanActivity).fromRecall,
                                    "from_finish" to (activity as NotificationCleanActivity).fromRecommend
                                ),
                                null
                            )
                            // Set after logging, so the event is recorded before infoLiveData
                            // observers run.
                            viewModel.infoLiveData.value = true
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? NotificationCleanActivity)?.apply {
            // Safe cast: other hosts log no page-show event.
            logScanResultPageShow(this.functionType.getTrackSource())
        }
        if (activity is NotificationCleanActivity) {
            (activity as NotificationCleanActivity).binding.apply {
                titleLayout.setTitle(R.string.title_notification_clean)
            }
        }
        // A running but disconnected listener service has nothing to list
        if (NotificationCleanerObserverService.instance?.connected == false) {
            viewModel.infoLiveData.value = true
        } else {
            // A null service instance also takes this branch, because null == false is false.
            lifecycleScope.launch {
                val notifyInfoMap =
                    NotificationCleanerObserverService.instance?.getGroupedNotifications()
                val list = viewModel.notificationInfoList()
                items.clear()
                items.addAll(list)
                // Without a service instance notificationCount stays 0, so the page goes on to
                // the result through infoLiveData.
                notifyInfoMap?.run {
                    // The count comes from the view model; the grouped map only decides whether it
                    // is read at all.
                    notificationCount = viewModel.getCleanableCount()
                }
                // Nothing left to clean skips the list.
                if (notificationCount > 0) {
                    // With the default locale's digits, a count of 7 becomes "7".
                    countText.value = String.format(
                        Locale.getDefault(),
                        "%1\$d",
                        notificationCount
                    )
                    itemList.value = items
                } else {
                    viewModel.infoLiveData.value = true
                }
            }
        }
    }
}
