/*
 * Shows a scanning screen for one file category, starts loading that category's data, then
 * forwards the user to the matching result screen and closes itself. onCreate draws the Compose
 * layout using the category read in parseIntentExtras, then either scans at once or shows a
 * read-permission dialog. Permission results arrive through onActivityResult or
 * onRequestPermissionsResult, which scan only when all-files access is present. startScanFile
 * waits in a background coroutine while the category's loader runs. When the wait ends it sets
 * scanCompleted and calls showScanFinishAd on the main thread, which may show a standalone ad
 * before setFunctionType opens the result activity and finishes; onContentReady repeats that step
 * if the scan completed but the ad step never started.
 */
package com.cyritix.froobly.mad.function.files.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import com.ralrobex.similarphoto.SimilarPhotoCache
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.AdsLoaderControl
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_APK
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_AUDIO
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_DOC
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_DOWNLOADED
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_DUPLICATE
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_IMAGE
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_LARGE
import com.cyritix.froobly.mad.function.base.FunctionType.FILE_MANAGER_VIDEO
import com.cyritix.froobly.mad.function.base.FunctionType.PHOTO_PRIVACY
import com.cyritix.froobly.mad.function.base.FunctionType.SIMILAR_PHOTO
import com.cyritix.froobly.mad.function.dialog.FileReadPermissionDialog
import com.cyritix.froobly.mad.function.dialog.LoadingDialog
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.photoprivacy.PhotoPrivacyActivity
import com.cyritix.froobly.mad.function.similarphoto.SimilarPhotoActivity
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace
import com.cyritix.froobly.mad.function.util.compose.titleBar
import com.cyritix.froobly.mad.function.widget.ScanLottieView
import com.google.common.reflect.s_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileScanActivity : BaseTaskActivity() {

  /**
   * Stays FILE_MANAGER_IMAGE until parseIntentExtras replaces it, and chooses the title, the
   * loader and the result screen.
   */
  private var functionType: FunctionType = FunctionType.FILE_MANAGER_IMAGE

  /**
   * Written from the IO coroutine once waiting ends and read on the main thread by onContentReady.
   */
  var scanCompleted = false
  /**
   * Set true as soon as showScanFinishAd gets past its dialogShown check, and never cleared in
   * this class, so onContentReady cannot start that step a second time.
   */
  var adShowing = false

  override fun getFunctionType(): FunctionType {
    return functionType
  }

  override fun setFunctionType(type: FunctionType) {
    // While dialogShown is true nothing is opened and the activity is not finished, so the
    // scanning screen stays.
    if (dialogShown) {return}

    // A missing intent or extra forwards an empty source string to the next screen.
    val source = intent?.getStringExtra("source") ?: ""
    logScanResultPageShow(functionType.trackSource)
    when (type) {
      FILE_MANAGER_DUPLICATE -> {
        val startIntent = Intent(this, FileManagerDuplicateFileActivity::class.java)
        startIntent.putExtra("source", source)
        startIntent.putExtra("key_is_from_recall", fromRecall)
        startIntent.putExtra("key_is_from_recommend", fromRecommend)
        startActivity(startIntent)
      }

      SIMILAR_PHOTO -> {
        // This branch passes on neither source nor the recall and recommend flags.
        SimilarPhotoActivity.start(this)
      }
      PHOTO_PRIVACY -> {
        val startIntent = Intent(this, PhotoPrivacyActivity::class.java)
        startIntent.putExtra("source", source)
        startIntent.putExtra("key_is_from_recall", fromRecall)
        startIntent.putExtra("key_is_from_recommend", fromRecommend)
        startActivity(startIntent)
      }

      else -> {
        // All other categories share FileManagerActivity, told which one by "media_type" with id
        // -1; SINGLE_TOP reuses an instance already on top of the task instead of stacking
        // another.
        val startIntent = Intent(this, FileManagerActivity::class.java)
        startIntent.putExtra("media_type", type)
        startIntent.putExtra("id", -1)
        startIntent.putExtra("source", source)
        startIntent.putExtra("key_is_from_recall", fromRecall)
        startIntent.putExtra("key_is_from_recommend", fromRecommend)
        startIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(startIntent)
      }
    }
    // Every branch ends here, so going back from the result screen does not land on this scanning
    // screen.
    finish()
  }

  override fun parseIntentExtras() {
    super.parseIntentExtras()
    // The cast throws if the extra is absent or is not a FunctionType.
    functionType = intent.getSerializableExtra("media_type") as FunctionType
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Scanning starts only with all-files access. Otherwise the screen stays on the scanning
    // animation.
    if (AppUtils.hasAllFilesAccess(this)) {
      startScanFile()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // A transparent status bar with the layout-fullscreen flag lets the background image run
    // behind it, and the light flag asks for dark status icons; fitSystemWindowSpace later pushes
    // the content below the bar.
    window?.let {
      @Suppress("DEPRECATION")
      it.statusBarColor = android.graphics.Color.TRANSPARENT
      val flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      it.decorView.systemUiVisibility = flags
    }

    logScanProcessPageShow(functionType.trackSource)
    setContent { this.MainContent() }

    // Types outside this list skip the dialog and scan at once, though startScanFile starts no
    // loader for them.
    val permissionNeed = when (functionType) {
      FILE_MANAGER_VIDEO,
      FILE_MANAGER_AUDIO,
      FILE_MANAGER_DOC,
      FILE_MANAGER_DOWNLOADED,
      FILE_MANAGER_APK,
      FILE_MANAGER_IMAGE,
      FILE_MANAGER_DUPLICATE,
      SIMILAR_PHOTO,
      PHOTO_PRIVACY,
      FILE_MANAGER_LARGE -> true
      else -> false
    }

    if (!permissionNeed || AppUtils.hasAllFilesAccess(this)) {
      startScanFile()
    } else {
      // Scanning is left to onActivityResult or onRequestPermissionsResult, which both recheck
      // all-files access.
      val dialog = FileReadPermissionDialog(FileScanHolder(this))
      dialog.arguments = bundleOf(
        "source" to "CleanPage"
      )
      dialog.show(supportFragmentManager, "FileReadPermissionDialog")
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Mirrors onActivityResult, since access may come back through either callback.
    if (AppUtils.hasAllFilesAccess(this)) {
      startScanFile()
    }
  }

  override fun onContentReady() {
    // Covers the case where the coroutine returned early because of isFlagged, or skipped the ad
    // step because dialogShown was set, leaving adShowing false.
    if (scanCompleted && !adShowing) {
      showScanFinishAd()
    }
  }

  @Composable
  fun MainContent() {
    Box(modifier = Modifier.fillMaxSize()) {
      Image(
        painter = painterResource(R.drawable.bg_default),
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
      )

      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
      ) {
        fitSystemWindowSpace()

        // Unlisted types, FILE_MANAGER_AUDIO among them, fall back to the picture title.
        val titleRes = when (functionType) {
          FILE_MANAGER_DOC -> R.string.function_document
          FILE_MANAGER_VIDEO -> R.string.function_type_video
          FILE_MANAGER_LARGE -> R.string.function_large_file
          FILE_MANAGER_IMAGE -> R.string.function_type_image
          FILE_MANAGER_DOWNLOADED -> R.string.function_type_download
          FILE_MANAGER_APK -> R.string.function_type_apk
          FILE_MANAGER_DUPLICATE -> R.string.function_duplicate_file
          SIMILAR_PHOTO -> R.string.similar_photo_name
          PHOTO_PRIVACY -> R.string.function_photo_privacy_keeper
          else -> R.string.function_type_picture
        }

        // The title bar's back action goes through onBackPressed.
        titleBar(titleRes, Color.Transparent) { onBackPressed() }

        ScanLottieView(
          Modifier
            .padding(top = 120.dp)
            .size(220.dp)
            .align(Alignment.CenterHorizontally)
        ) {}

        // The same scanning label is shown for every category.
        val title = stringResource(R.string.similar_photo_scanning)
        Text(
          text = title,
          modifier = Modifier
            .padding(top = 12.dp)
            .align(Alignment.CenterHorizontally),
          color = ColorPalette.paletteColor09,
          fontSize = 18.sp
        )
      }
    }
  }

  fun startScanFile() {
    // prepareScan here and the loader call below are not ordered against each other: launch
    // returns at once and the loader runs on the calling thread.
    lifecycleScope.launch(Dispatchers.IO) {
      val control = FileDataProvider.getInstance()
      control.prepareScan()

      // Wait while the list is still unset or not yet empty, at most four rounds
      var times = 3
      // times counts down 3, 2, 1, 0, so the loop runs at most four passes of up to 500 ms, about
      // 2 s in total, and stops early on an empty list or when the activity is finishing. Only
      // audioLiveData is checked, whatever the category.
      while (!isFinishing && times >= 0) {
        times--
        val files = control.audioLiveData.value
        if (files == null || files.isNotEmpty()) {
          delay(500)
        } else {
          break
        }
      }

      // Set before switching to the main thread, so onContentReady can still act if the block
      // below returns early.
      scanCompleted = true
      withContext(Dispatchers.Main) {
        // When isFlagged is true navigation is skipped here and left to onContentReady.
        if (isFlagged) {
          return@withContext
        }

        if (!dialogShown) {
          showScanFinishAd()
        }
      }
    }

    // PHOTO_PRIVACY uses the same photo loader as FILE_MANAGER_IMAGE, SIMILAR_PHOTO loads through
    // SimilarPhotoCache instead of the provider, and any other type loads nothing.
    val control = FileDataProvider.getInstance()
    when (functionType) {
      FILE_MANAGER_AUDIO -> control.loadAudioFile()
      FILE_MANAGER_DOC -> control.loadDocumentFile()
      FILE_MANAGER_VIDEO -> control.loadVideoFile()
      FILE_MANAGER_LARGE -> control.loadBigDataFile()
      FILE_MANAGER_IMAGE -> control.loadPhotoFile()
      FILE_MANAGER_DOWNLOADED -> control.loadDownloadFile()
      FILE_MANAGER_APK -> control.loadApkFile()
      FILE_MANAGER_DUPLICATE -> control.loadDuplicateMd5Medias()
      SIMILAR_PHOTO -> SimilarPhotoCache.getInstance().loadSimilarPhotos(this)
      PHOTO_PRIVACY -> control.loadPhotoFile()
      else -> {}
    }
  }

  fun showScanFinishAd() {
    // Returning before adShowing is set keeps onContentReady able to retry later.
    if (dialogShown) return
    adShowing = true

    // The placement key becomes "main_file_manage_scan_standalone".
    val adPos = "main_" + "file_manage_scan_standalone"
    // The ad path needs both the page ad enabled and fromRecall; otherwise navigation happens
    // straight away.
    if (AdsHelper.isPageAdEnabled(this, adPos) && fromRecall) {
      // The loading dialog stays up until the ad loader calls back.
      val loadingDialog = LoadingDialog(this)
      loadingDialog.showDialog()

      AdsLoaderControl.loadStandaloneAdsAndShow(
        s_2.u(), this, adPos
      ) {
        // If dialogShown became true meanwhile, setFunctionType returns without finishing and only
        // the loading dialog is dismissed.
        setFunctionType(functionType)
        loadingDialog.dismissSafely()
      }
    } else {
      setFunctionType(functionType)
    }
  }

  companion object {
    const val DEFAULT_STATE = 0
  }

}
