/*
 * Hosts the scan page as Compose content. It can fetch the activity-scoped view model, passes
 * itself to ScanPageContent, and logs a scan page show with the activity's tracking source.
 */
package com.cyritix.froobly.mad.function.clean

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.cyritix.froobly.mad.function.base.BaseFragment

class CleanScanFragment<VM : CleanViewModel>(
    private val viewModelClass: Class<VM>? = null
) : BaseFragment() {

    var viewModel: CleanViewModel? = null
    /**
     * This Compose state starts false. Composables that read it recompose when it changes.
     */
    val pauseState = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (viewModelClass != null) {
            viewModel = ViewModelProvider(
                requireActivity().viewModelStore,
                requireActivity().defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )[viewModelClass]
        }
        return ComposeView(requireContext()).apply {
            setContent {
                ScanPageContent(this@CleanScanFragment)
            }
        }
    }

    /**
     * The arguments are evaluated only when the host is a CleanActivity, so the !! throws only if
     * that activity's functionType is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CleanActivity)?.logScanProcessPageShow(
            (activity as? CleanActivity)?.functionType!!.trackSource
        )
    }
}
