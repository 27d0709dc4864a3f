/*
 * Runs one of three cleaning flows (junk, TikTok or WhatsApp), chosen by the intent's clean_type,
 * inside a title bar and a fragment container. The matching CleanViewModel drives the screen
 * through LiveData. fragmentLiveData swaps pages into the container, showAdLiveData gates an
 * optional interstitial before page 2, and finishedLiveData leads to the result launcher. Scanning
 * starts only once all-files access is held; otherwise a permission dialog comes first, and the
 * permission callbacks either start the scan or return to MainActivity. The back-dialog and
 * content-ready hooks pause and resume the current scan fragment by writing opposite values to the
 * same flags.
 */
package com.cyritix.froobly.mad.function.clean

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.clean.garbage.GarbageScanFragment
import com.cyritix.froobly.mad.function.clean.garbage.GarbageViewModel
import com.cyritix.froobly.mad.function.clean.result.CleanResultLauncher
import com.cyritix.froobly.mad.function.clean.tiktok.TikTokCleanViewModel
import com.cyritix.froobly.mad.function.clean.whatsapp.WhatsAppCleanViewModel
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.dialog.StoragePermissionDialog
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.main.MainActivity
import com.cyritix.froobly.mad.function.widget.CommonTitleLayout
import com.google.common.reflect.s_2
import app.util.AppUtils
import video.VideoItem
import ui.binding.CleanActivityBinding
import scan.ScanStateHolder

class CleanActivity : BaseTaskActivity() {
    /**
     * Built on first access, which is setContentView in onCreate. missingId names the view that
     * was not found, and common_title is checked before fragment_container, so a layout lacking
     * both reports common_title.
     */
    private val binding: CleanActivityBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_clean, null, false)
        var missingId = R.id.common_title
        val commonTitle = ViewBindings.findChildViewById<CommonTitleLayout>(view, R.id.common_title)
        if (commonTitle != null) {
            val root = view as ConstraintLayout
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container) != null) {
                return@lazy CleanActivityBinding(root, commonTitle)
            }
            missingId = R.id.fragment_container
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A missing extra defaults to 1, so an intent without clean_type, or with any value outside
     * 1..3, reads as GARBAGE_CLEAN.
     */
    override fun getFunctionType(): FunctionType = when (intent.getIntExtra("clean_type", 1)) {
            1 -> FunctionType.GARBAGE_CLEAN
            2 -> FunctionType.TIKTOK_CLEAN
            3 -> FunctionType.WHAT_APPS_CLEAN
            else -> FunctionType.GARBAGE_CLEAN
        }

    /** The type is kept as the intent's clean_type, which the getter reads. */
    override fun setFunctionType(functionType: FunctionType) {
        // Only TikTok and WhatsApp keep their own code; every other type is stored as 1 and reads
        // back as GARBAGE_CLEAN.
        intent.putExtra("clean_type", when (functionType) {
            FunctionType.TIKTOK_CLEAN -> 2
            FunctionType.WHAT_APPS_CLEAN -> 3
            else -> 1
        })
    }

    fun onToFinishPage(type: FunctionType) {
        viewModel?.let {
            // Only junk and WhatsApp cleaning check a cooldown; TikTok and any other model never
            // count as cooling down.
            val cooldown = when (it) {
                is GarbageViewModel -> CleanCooldown.isGarbageCooldown()
                is TikTokCleanViewModel -> false
                is WhatsAppCleanViewModel -> CleanCooldown.isWhatsAppCooldown()
                else -> false
            }
            // Each model keeps its byte total in a different member; for GarbageViewModel it is a
            // LiveData value and may be null.
            val sizeBytes = when (it){
                is GarbageViewModel -> it.cleanSize.value
                is TikTokCleanViewModel -> it.scannedBytes
                is WhatsAppCleanViewModel -> it.deleteSize
                else -> 0L
            }

            // Subscene 2 is chosen when a cooldown is active or the size is exactly zero. For
            // example, a junk size of 0 gives 2, and 5_000_000 WhatsApp bytes with no cooldown
            // give 0. A null junk size without cooldown also gives 0.
            val subscene = if (cooldown || (sizeBytes != null && sizeBytes == 0L)){
                //no need to clean
                2
            } else {
                0
            }

            if (viewModel?.fragmentLiveData?.value is CleanScanFragment<*>) {
                (viewModel?.fragmentLiveData?.value as CleanScanFragment<*>).pauseState.value = true
            }
            // finish runs only from the launcher's callback, so this activity stays open until the
            // launcher is done.
            CleanResultLauncher.launch(this, functionType, it.createResult(), fromRecall, fromRecommend, subscene) {
                finish()
            }
        }
    }


    /**
     * Marks the model paused, then pauses the current page: a CleanScanFragment through
     * pauseState, otherwise a GarbageScanFragment through its scanning flag. onContentReady writes
     * the opposite values.
     */
    override fun onBackDialogShown() {
        viewModel?.pausedOrStopped = true
        if (viewModel?.fragmentLiveData?.value is CleanScanFragment<*>) {
            (viewModel?.fragmentLiveData?.value as CleanScanFragment<*>).pauseState.value = true
        } else {
            if (viewModel?.fragmentLiveData?.value is GarbageScanFragment) {
                (viewModel?.fragmentLiveData?.value as GarbageScanFragment).scanning.value = true
            }
        }
    }

    /**
     * Null until onCreate assigns it, so every member reaches it through safe calls.
     */
    var viewModel: CleanViewModel? = null

    /**
     * The clean button of a result page: deletion starts and the cleaning page is shown; the
     * result page follows once both are done.
     */
    fun showProgress() {
        // clean2 is called before page 3 is posted, so deletion is already started when the
        // cleaning page appears.
        viewModel?.clean2()
        viewModel?.postFragment(3)
    }

    /** TikTok's clean button: the given videos are the ones deleted. */
    fun cleanVideo(videos: Set<VideoItem>) {
        (viewModel as? TikTokCleanViewModel)?.videos?.value?.forEach { it.selected = it in videos }
        // The loop above sets each listed video's selected flag to whether it is in videos,
        // clearing earlier picks. On a non-TikTok model the loop is skipped, but cleaning still
        // starts.
        showProgress()
    }
    /**
     * Every request code is handled the same way. With all-files access, the shared scan state is
     * reset and a new scan runs; without it, the state is reset, MainActivity opens and this
     * screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (AppUtils.hasAllFilesAccess(this)) {
            ScanStateHolder.reset()
            viewModel?.scan()
        } else {
            MainActivity.start(this)
            ScanStateHolder.reset()
            finish()
        }
    }

    /**
     * Set once the standalone interstitial has been requested, so later showAdLiveData posts go
     * straight to page 2. As a plain field, it starts false again when the activity is recreated.
     */
    private var adShown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (window != null) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding.root)

        // An unknown value selects the base CleanViewModel here, while getFunctionType maps the
        // same value to GARBAGE_CLEAN.
        val type = intent.getIntExtra("clean_type", 1)
        val clazz = when (type) {
            1 -> GarbageViewModel::class.java
            2 -> TikTokCleanViewModel::class.java
            3 -> WhatsAppCleanViewModel::class.java
            else -> CleanViewModel::class.java
        }
        viewModel = ViewModelProvider(this).get(clazz)
        if (viewModel == null) finish()
        viewModel?.readCleanType(this)
        binding.commonTitle.setBackClick { finish() }
        viewModel?.let {
            binding.commonTitle.setTitle(it.getTitleResId())
        }
        // Only a fragment not yet added is placed. commitAllowingStateLoss lets the swap go
        // through even after the activity's state has been saved.
        viewModel?.fragmentLiveData?.observe(
            this,
            FunctionObserver({ fragment: Fragment? ->
                if (fragment != null && !fragment.isAdded) {
                    supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        setCustomAnimations(
                            R.anim.scene_slide_in_right,
                            R.anim.scene_slide_out_left
                        )
                        replace(R.id.fragment_container, fragment)
                    }.commitAllowingStateLoss()
                }
            }, 0),
        )
        // A true value opens the result page; any non-null value, true or false, then cancels the
        // model's work.
        viewModel?.finishedLiveData?.observe(
            this,
            FunctionObserver({ finished: Boolean? ->
                println("finish $finished")
                if (finished == true) {
                    onToFinishPage(functionType)
                }
                if (finished == true || finished == false) {
                    viewModel?.cancelWork()
                }
            }, 0),
        )

        viewModel?.isCleaning?.observe(
            this,
            FunctionObserver({ _: Boolean? ->
            }, 0),
        )
        // The guards run in order: a value other than true, or isFlagged, ignores the post; an
        // open dialog ignores it too; an ad already requested skips straight to page 2.
        viewModel?.showAdLiveData?.observe(this, FunctionObserver({ show: Boolean? ->
            if (show != true || isFlagged()) {

                return@FunctionObserver
            }
            if (dialogShown) {

                return@FunctionObserver
            }
            if (adShown) {

                // Scan: Standalone interstitial already shown
                viewModel?.postFragment(2)
                return@FunctionObserver
            }

            val scanAdPage = when (functionType) {
                FunctionType.WHAT_APPS_CLEAN -> "whatsapp_clean_scan_standalone"
                FunctionType.TIKTOK_CLEAN -> "tiktok_clean_scan_standalone"
                FunctionType.NOTIFY_CLEAN -> "notification_clean_scan_standalone"
                else -> "junk_clean_scan_standalone"
            }
            // The ad key is the page name with main_ in front, so TikTok yields
            // main_tiktok_clean_scan_standalone.
            val inter = "main_$scanAdPage"
            when {
                isFlagged() == true || dialogShown == true -> {}
                // The interstitial is shown only when its page is enabled and the screen was
                // opened from a recall. adShown is set before loading, so a repeat post cannot
                // start a second load. Page 2 is posted only after the loader calls back and the
                // loading dialog is dismissed.
                AdsHelper.isPageAdEnabled(this, inter) && fromRecall -> {
                    adShown = true
                    val adLoading = LoadingDialog(this).apply { showLoading() }
                        s_2.u().loadStandaloneAdsAndShow(this, inter) {
                            adLoading.dismissSafely()
                            viewModel?.postFragment(2)
                        }

                    // Scan: Standalone interstitial shown
                }
                else -> {
                    // Scan: Standalone interstitial not enabled or not from recall
                    viewModel?.postFragment(2)
                }
            }
        }, 0))

        // Without all-files access, no scan starts here: a closable permission dialog is shown and
        // onCreate returns. Both permission callbacks start the scan once access is held.
        if (!AppUtils.hasAllFilesAccess(this)) {
            val allFileReadPermissionDialog =
                StoragePermissionDialog(CleanPermissionCallback(this))
            allFileReadPermissionDialog.arguments = bundleOf().apply {
                putBoolean("extra_show_close", true)
            }

            allFileReadPermissionDialog.clickListener = CleanActionListener(0, allFileReadPermissionDialog, this)
            allFileReadPermissionDialog.show(supportFragmentManager, "AllFileReadPermissionDialog")
            return
        }
        viewModel?.scan()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Unlike onActivityResult, this path does not reset ScanStateHolder before scanning or
        // leaving.
        if (AppUtils.hasAllFilesAccess(this)) {
            viewModel?.scan()
        } else {
            MainActivity.start(this)
            finish()
        }
    }

    // Resumes the paused scan, or delivers the result if the scan already completed.
   override fun onContentReady() {
       // While isFlagged is true nothing changes, so the model stays marked paused.
       if (isFlagged()==true) {
           return
       }
       viewModel?.pausedOrStopped = false

       // if scan is completed we don't need to process last fragment
       if (viewModel?.scanCompleted == true) {
           // A scan that finished while paused is delivered again through scanComplete, using 0
           // when scannedSize is null.
           viewModel?.scanComplete(viewModel?.scannedSize ?: 0)
       } else {
           if (viewModel?.fragmentLiveData?.value is CleanScanFragment<*>) {
               (viewModel?.fragmentLiveData?.value as CleanScanFragment<*>).pauseState.value = false
           } else {
               if (viewModel?.fragmentLiveData?.value is GarbageScanFragment) {
                   (viewModel?.fragmentLiveData?.value as GarbageScanFragment).scanning.value = false
               }
           }
       }


    }


}
