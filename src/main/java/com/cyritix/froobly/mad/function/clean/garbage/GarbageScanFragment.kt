/*
 * Shows the junk-scan screen as a Compose view: a scan animation, a title and a bottom banner ad.
 * The activity-scoped GarbageViewModel feeds this screen through LiveData, whose values are copied
 * into Compose state so the content recomposes. When the view is created, the fragment logs a page
 * show if the host is a CleanActivity. While the garbage cooldown is active, it also pushes the
 * stored usage total and an icon into the view model.
 */
package com.cyritix.froobly.mad.function.clean.garbage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.compose.AdComposables
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.clean.CleanActivity
import com.cyritix.froobly.mad.function.clean.CleanCooldown
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.widget.ScanLottieView
import j5.AppContextHolder

class GarbageScanFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so this fragment and anything else in that activity share one
     * instance.
     */
    private val viewModel by activityViewModels<GarbageViewModel>()
    /**
     * Starts from the string resource and is replaced by every titleData emission after the view
     * is created.
     */
    private val scanTitle = mutableStateOf(AppContextHolder.getAppContext().getString(R.string.clean_scan_title))
    /**
     * Public, so other code can set it; this fragment only ever resets it to false when
     * scanFinished emits.
     */
    val scanning = mutableStateOf(false)

    @Composable
    private fun GarbageScanContent() {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ScanLottieView(
                    modifier = Modifier.size(200.dp),
                    isPlaying = !scanning.value,
                    content = garbageScanIcon
                )
                Text(
                    text = scanTitle.value,
                    modifier = Modifier
                        .fillMaxWidth(0.85f)
                        .padding(top = 2.dp)
                        .height(45.dp),
                    color = ColorPalette.paletteColor09,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp
                )
                Spacer(modifier = Modifier.height(30.dp))
            }
            Box(Modifier.align(Alignment.BottomCenter)) { BannerAdView() }
        }
    }

    @Composable
    private fun BannerAdView() {
        // The host context is cast directly, so any host that is not a BaseTaskActivity throws
        // ClassCastException.
        val activity = LocalContext.current as BaseTaskActivity
        val source = "${activity.withSourcePrefix("junk_clean_bottom_banner")}"
        // The same source string is used both to obtain the ad result and to render the banner.
        val adResult = AdComposables.rememberAdResult(source)
        AdComposables.AdBanner(adResult = adResult, fragmentManager = activity.supportFragmentManager, source = source)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, which cannot happen during
        // onCreateView.
        return ComposeView(requireContext()).apply {
            setContent { GarbageScanContent() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CleanActivity)?.let {
            it.logScanProcessPageShow(it.getFunctionType().trackSource)
        }

        // Tying the observers to viewLifecycleOwner stops state writes once the view is destroyed.
        viewModel.titleData.observe(viewLifecycleOwner) {
            scanTitle.value = it
        }
        viewModel.scanFinished.observe(viewLifecycleOwner) {
            scanning.value = false
        }

        // postValue delivers the icon asynchronously on the main thread, while setTotalSize
        // receives the usage total read here.
        if (CleanCooldown.isGarbageCooldown()) {
            viewModel.setTotalSize(viewModel.getUsage().totalSize.get())
            viewModel.iconLiveData.postValue(R.drawable.clean_garbage_icon)
        }
    }

}
