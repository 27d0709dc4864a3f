/*
 * Shows the flow detail screen as Compose content, passing it the activity-scoped
 * FlowStatsViewModel, the same instance FlowSortActivity uses.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.cyritix.froobly.mad.function.base.BaseFragment

class FlowSortScanDetailFragment : BaseFragment() {

    private val viewModel by activityViewModels<FlowStatsViewModel>()

    /**
     * Created once per fragment instance, so every recomposition reuses the same page object.
     */
    private val detailPage by lazy { FlowSortScanDetailPage() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {

                detailPage.OnContentPage(viewModel)

            }
        }
    }

}
