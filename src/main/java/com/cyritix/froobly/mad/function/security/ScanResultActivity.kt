/*
 * Shows the scanned network devices in a list, with this phone as the first row. Callers open the
 * screen through start, which passes the devices as a parcelable list under "data". onCreate reads
 * that extra, fills SecurityItemAdapter and shows the scanned count. It then sets the title and
 * back button and logs a page-view event.
 */
package com.cyritix.froobly.mad.function.security

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.AppCompatBaseActivity
import com.cyritix.froobly.mad.function.security.scan.DeviceBean
import j5.AppContextHolder
import app.util.AppUtils
import android.app.Activity
import android.content.Intent
import analytics.Analytics
import ui.binding.TitleRecyclerBinding

class ScanResultActivity : AppCompatBaseActivity(), View.OnClickListener {

    companion object {
        /** Opens the list with the scanned devices under "data". */
        @JvmStatic
        fun start(activity: Activity, devices: ArrayList<DeviceBean>) {
            activity.startActivity(Intent(activity, ScanResultActivity::class.java).putParcelableArrayListExtra("data", devices))
        }
    }

    private val binding: TitleRecyclerBinding by lazy {
        TitleRecyclerBinding.inflate(layoutInflater)
    }

    private var devices: ArrayList<DeviceBean> = arrayListOf()
    private val adapter = SecurityItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind a transparent status bar; this is set before setContentView.
        window?.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding.root)

        // If the extra is missing or null, the list and count are left as they are, and only the
        // title, back handling and analytics run.
        if (intent.hasExtra("data") && intent.getParcelableArrayListExtra<DeviceBean>("data") != null) {
            devices = intent.getParcelableArrayListExtra<DeviceBean>("data") as ArrayList<DeviceBean>
            binding.itemList.also {
                it.adapter = adapter
                adapter.apply {
                    data.clear()
                    AppContextHolder.getApp()
                    val manufacturer = Build.MANUFACTURER
                    // The self row uses this phone's Wi-Fi MAC, IP and Build.MANUFACTURER, with
                    // type 1 and the txt_router label, and it always comes before the scanned
                    // devices.
                    val selfDevice = DeviceBean(AppUtils.getWlanMacAddress(), AppUtils.getIpAddress(), manufacturer, 1, resources.getString(R.string.txt_router))
                    data.add(selfDevice)
                    data.addAll(devices)
                    notifyDataSetChanged()
                }
            }
            // The count covers only the scanned devices, not the self row; for example, 3 devices
            // give 4 rows and the text "3".
            binding.emptyText.text = "${devices.size}"
        }

        binding.titleLayout.setTitle(R.string.txt_devices)
        binding.titleLayout.setBackClick(View.OnClickListener {
            finish()
        })

        Analytics.logEvent("event_devices_view_page_show")
    }

    override fun onClick(v: View?) {
    }
}
