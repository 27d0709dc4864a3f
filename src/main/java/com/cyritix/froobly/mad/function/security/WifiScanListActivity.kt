/*
 * Shows a Compose screen that lists network devices: a header with the total count, then one white
 * card per device with its IP, MAC and vendor. onCreate sets up the window, logs a page-show event
 * and sets content(). content() stacks a status-bar spacer, the title bar and deviceInfo().
 * deviceInfo() fills a remembered state list once: first an entry for this device, then any
 * DeviceBean list that start() placed under the "data" extra. Adding to that state list recomposes
 * both the count and the device list.
 */
package com.cyritix.froobly.mad.function.security

import analytics.Analytics
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.AppUtils
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.security.scan.DeviceBean
import com.cyritix.froobly.mad.function.util.compose.titleBar
import android.app.Activity
import android.content.Intent

class WifiScanListActivity : AppCompatActivity() {

    @Composable
    fun content() {
        // On a device, systemBarsPadding gives the spacer the status bar height. In preview mode
        // an extra 25.dp is added so the layout is offset there too.
        val isPreview = LocalInspectionMode.current
        Column(
            Modifier
                .fillMaxSize()
                .background(Color(0xFFF4F2F2)), Arrangement.Top
        ) {
            // 偏移状态栏高度
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .systemBarsPadding()
                    .padding(top = if (isPreview)25.dp else 0.dp)
            )
            // Back goes through onBackPressedDispatcher, so any registered back callbacks run
            // before the screen finishes.
            titleBar(
                title = R.string.string_fragment_net_devices_title,
                onBack = { onBackPressedDispatcher.onBackPressed() }
            )
            // This 1.dp gap lets the grey page background show as a thin line between the title
            // bar and the total box.
            Spacer(Modifier.padding(top = 1.dp))
            deviceInfo()
        }
    }

    @Composable
    fun ColumnScope.deviceInfo() {
        // remember keeps the list across recompositions, and mutableStateListOf makes each addAll
        // trigger a recomposition of the count and the LazyColumn.
        val data = remember { mutableStateListOf<DeviceBean>() }
        val isPreview = LocalInspectionMode.current
        val context = LocalContext.current
        // With Unit as the key, the effect runs once each time this composable enters the
        // composition, so the list is filled once and not on every recomposition.
        LaunchedEffect(Unit) {
            val list: ArrayList<DeviceBean>
            if (isPreview) {
                list = arrayListOf()
                // Preview uses one fixed sample entry instead of the AppUtils lookups and the
                // intent extra.
                list.add(DeviceBean("12:23:34:56:78:90", "ip address", "vendor", 1, "", 32))
            } else {
                val macAddress = AppUtils.getWlanMacAddress()
                val address = AppUtils.getIpAddress()
                val thisDeviceName = context.resources.getString(R.string.string_text_this_device)
                list = arrayListOf(
                    DeviceBean(macAddress, address, Build.MANUFACTURER, 1, thisDeviceName, 32)
                )
                // If the extra is missing, the list holds only this device. With 3 passed devices
                // the list has 4 entries and the header shows a count of 4.
                intent?.getParcelableArrayListExtra<DeviceBean>("data")?.let { list.addAll(it) }
            }
            data.addAll(list)
        }
        // macType 1 gets the phone icon and every other value gets the generic device icon. Both
        // the self entry and the preview entry use 1.
        fun DeviceBean.getIcResId() =
            when (macType) {
                1 -> R.drawable.ic_phone
                else -> R.drawable.net_devices_ic
            }
        // 共计
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(86.dp)
                .background(Color.White)
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // The count includes the entry for this device.
            Text(
                text = "${stringResource(R.string.string_text_total)}:${data.size}",
                style = TextStyle(
                    color = Color(0xFF222222),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // weight(1f) needs ColumnScope, which is why deviceInfo is a ColumnScope extension. It
        // makes the list take the height left below the header.
        LazyColumn(Modifier.weight(1f)) {
            // Top padding is applied before the white background, so each card is separated from
            // the previous one by a 4.dp strip of the page colour.
            itemsIndexed(data, key = { _, item -> item.hashCode() }) { _, item ->

                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .background(Color.White)
                        .padding(horizontal = 20.dp),
                    Arrangement.Top
                ) {
                    Row(Modifier.height(42.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(item.getIcResId()),
                            contentDescription = null
                        )
                        // A null IP shows as blank in this header row, while the IPv4 row below
                        // shows the "no" text for it.
                        Text(text = item.ip ?: "", Modifier.padding(start = 11.dp))
                    }
                    divider()
                    singleInfo(
                        stringResource(R.string.string_text_ipv4_address), item.ip
                    )
                    divider()
                    singleInfo(
                        stringResource(R.string.string_text_mac_address), item.mac
                    )
                    divider()
                    singleInfo(
                        stringResource(R.string.string_text_vendor), item.vendor
                    )
                }
            }

        }

    }

    /**
     * Draws a full-width 1.dp line in the page colour between the rows of a card.
     */
    @Composable
    private fun divider() {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFF4F2F2))
        )
    }

    /**
     * Title and value split the row width equally through weight, with the value aligned to the
     * end.
     */
    @Composable
    private fun singleInfo(title: String, value: String?) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(42.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                Modifier.weight(1f),
                style = TextStyle(fontSize = 14.sp, color = Color(0xB3222222))
            )
            Text(
                // A device without this value shows the "no" text.
                text = if (value.isNullOrEmpty()) stringResource(R.string.string_text_no) else value,
                Modifier.weight(1f),
                style = TextStyle(
                    fontSize = 14.sp,
                    color = Color(0xFF222222),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.End
                )
            )
        }
    }

    /**
     * Renders the same screen; under inspection mode, content() and deviceInfo() take their
     * preview branches.
     */
    @Composable
    fun preview() {
        content()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent status bar with LAYOUT_FULLSCREEN lets the content draw behind it, which
        // is why content() starts with a systemBarsPadding spacer. LIGHT_STATUS_BAR requests dark
        // icons over that white spacer.
        window?.run {
            statusBarColor = android.graphics.Color.TRANSPARENT
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The event is logged on every onCreate, including when the activity is recreated.
        Analytics.logEvent("event_devices_view_page_show")
        setContent {
            content()
        }
    }

    companion object {
        /** Opens the list with the scanned devices under "data". */
        @JvmStatic
        fun start(activity: Activity, devices: ArrayList<DeviceBean>) {
            // The "data" key must match the one deviceInfo() reads, or the passed devices will not
            // show.
            activity.startActivity(Intent(activity, WifiScanListActivity::class.java).putParcelableArrayListExtra("data", devices))
        }
    }
}
