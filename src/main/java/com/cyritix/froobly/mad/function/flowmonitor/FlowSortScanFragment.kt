/*
 * Shows a Compose scan page and starts loading cellular and Wi-Fi flow data once usage-stats
 * access is granted. If access is missing when the view is created, a permission dialog is shown
 * instead. If a later resume finds pendingScan set and access granted, the dialog is dismissed and
 * the same loading runs. Both paths clear earlier handler callbacks before posting
 * FlowSortScanEnabler after three seconds, so at most one delayed enabler is queued, and onDestroy
 * clears the handler so it cannot fire afterwards.
 */
package com.cyritix.froobly.mad.function.flowmonitor

import android.app.AppOpsManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.dialog.OpenPermissionDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scan.ScanStateHolder

class FlowSortScanFragment : BaseFragment() {

    /**
     * Created lazily on first composition and kept for the life of the fragment instance, so
     * recompositions reuse the same page object.
     */
    private val scanPage by lazy { FlowScanPageContent() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(this.requireContext()).apply {
            setContent {
                scanPage.renderContent()
            }
        }
    }

    /**
     * Scoped to the hosting activity, so the lists loaded here are shared with other fragments of
     * that activity.
     */
    val viewModel: FlowStatsViewModel by activityViewModels()
    private val handler = Handler(Looper.getMainLooper())

    var pendingScan = false
    var permissionDialog: OpenPermissionDialog? = null
    val launcher =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Runs when the launched screen returns; if access is still not granted, the activity
            // is sent back.
            if (!hasUsageAccess()) {
                activity?.onBackPressed()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (this.pendingScan && hasUsageAccess()) {
            val dialog = this.permissionDialog
            if (dialog?.dialog?.isShowing == true) {
                try {
                    this.permissionDialog?.dismissSafely()
                } catch (_: Throwable) {
                }
            }
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(FlowSortScanEnabler(this), 3000L)
            viewModel.loadFlowList(1)
            viewModel.loadFlowList(2)
        }
        // Cleared on every resume, so one resume with access granted triggers at most one reload.
        pendingScan = false
        // Runs 20 ms later on the view model's scope, whether or not a scan was started above.
        viewModel.viewModelScope.launch {
            delay(20)
            ScanStateHolder.instance?.scanResultPending = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!hasUsageAccess()) {
            val dialog = this.permissionDialog
            if (dialog?.dialog?.isShowing != true) {
                this.permissionDialog = OpenPermissionDialog(requireContext()).apply {
                    setOnEnableClick(FlowSortClickListener(this@FlowSortScanFragment, 0))
                    setOnDismissListener(FlowSortClickListener(this@FlowSortScanFragment, 1))
                }
                this.permissionDialog?.showDialog()
            }
        } else {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(FlowSortScanEnabler(this), 3000L)
            viewModel.loadFlowList(1)
            viewModel.loadFlowList(2)
        }
    }

    companion object {

        @JvmStatic
        fun hasUsageAccess(): Boolean {
            val context = NetworkStatsHelper.app
            // checkOpNoThrow returns a mode instead of throwing; 0 is AppOpsManager.MODE_ALLOWED,
            // so any other mode counts as no access.
            val appOpsManager = context.getSystemService("appops") as AppOpsManager
            return appOpsManager.checkOpNoThrow(
                "android:get_usage_stats",
                android.os.Process.myUid(),
                context.packageName
            ) == 0
        }
    }
}
