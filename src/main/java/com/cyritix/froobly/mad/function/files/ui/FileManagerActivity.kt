/*
 * Shows one category of files, chosen by the media_type intent extra: image, video, audio,
 * document, large, downloaded or APK. The files are grouped into tabs by their top-level folder
 * under internal storage. onCreate picks the adapter binder, the layout manager and the LiveData
 * for that category, then starts the provider load. Each result goes to onMediaLoaded, which
 * rebuilds folderMediaMap (ALL_KEY holding every medium, plus one list per folder) and then calls
 * setupTabs. folderMediaMap, allKey, selectedItems and allSelected are public shared state that
 * helper tasks such as DeleteFilesTask change before they rebuild the tabs or reload through
 * loadFilesForType.
 */
package com.cyritix.froobly.mad.function.files.ui

import analytics.Analytics
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import appcontext.AppContextHolder
import app.files.adapter.FileItemBinder
import app.files.adapter.VideoItemBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseTaskActivity
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.dialog.EmptyFilesDialog
import com.cyritix.froobly.mad.function.files.core.control.FileDataProvider
import com.cyritix.froobly.mad.function.files.core.extensions.FileExtensions
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.files.core.models.SelectItem
import com.cyritix.froobly.mad.function.widget.MediumBoldTextView
import com.simplemobiletools.commons.extensions.getStorageDirectories
import com.simplemobiletools.commons.extensions.internalStoragePath
import com.simplemobiletools.commons.extensions.sdCardPath
import background.BackgroundRunner
import ui.binding.MainTabsBindingBase
import preferences.PrefStore
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

class FileManagerActivity : BaseTaskActivity() {
    /**
     * Read from the "id" intent extra in onCreate; -1 when the extra is absent.
     */
    var id: Int = -1
    /**
     * Read from the "source" extra in onCreate; becomes null when the extra is absent.
     */
    var source: String? = ""
    /**
     * The default is replaced in parseIntentExtras. setFunctionType ignores its argument, so only
     * the intent extra changes this value.
     */
    private var functionType: FunctionType = FunctionType.FILE_MANAGER_IMAGE
    /**
     * Assigned in onCreate. Most later uses go through !!, so they rely on onCreate having run.
     */
    var adapter: MultiTypeAdapter? = null
    lateinit var fileDataProvider: FileDataProvider
    /**
     * lateinit and set to baseContext in onCreate. getFolderNameFromPath and setupTabs throw if
     * they are called before that.
     */
    lateinit var context: Context
    /**
     * Recomputed in onResume as "every adapter item is selected". DeleteFilesTask reads it to
     * decide whether a whole folder was deleted.
     */
    var allSelected = false
    /**
     * Checked against null in onMediaLoaded and not reset in this class, so the empty-files dialog
     * appears at most once per activity instance.
     */
    var emptyFilesDialog: EmptyFilesDialog? = null
    lateinit var binding: MainTabsBindingBase

    /**
     * Appended to the track source to form the preference key for the tip flag of the downloaded
     * and APK screens.
     */
    val tipKeySuffix = "_tip`"

    /**
     * Maps a folder name to its media, with ALL_KEY mapping to every medium. Iterating a
     * ConcurrentHashMap does not follow insertion order, so folder tabs appear in the map's own
     * order.
     */
    val folderMediaMap = ConcurrentHashMap<String, ArrayList<Medium>>()

    // Key of the tab whose files are currently shown
    var allKey = ALL_KEY
    /**
     * Filled from checked adapter items in onResume and cleared by the DeleteFilesTask helpers.
     */
    val selectedItems = ArrayList<SelectItem>()
    /** One listener for every rebuild of the tabs; TabLayout keeps a listener it already holds once. */
    private val tabSelectedListener = TabSelectedListener(this, 0)

    companion object {
        // The sentinel key for the all tab, used both as a folderMediaMap key and as a tab tag.
        const val ALL_KEY = "_al0_al_"
    }

    override fun getFunctionType(): FunctionType? {
        return functionType
    }

    override fun setFunctionType(type: FunctionType) {
    }

    override fun parseIntentExtras() {
        super.parseIntentExtras()
        // The non-null cast throws if the media_type extra is missing or null.
        this.functionType = intent.getSerializableExtra("media_type") as FunctionType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            // The layout-fullscreen flag, together with a transparent status bar, lets the content
            // draw behind the status bar.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_fm_image_video) as MainTabsBindingBase
        // Later calls such as getFolderNameFromPath and setupTabs use this context.
        context = baseContext
        // Remember the first storage directory that is neither internal storage nor the SD card as the OTG path
        BackgroundRunner.execute {
            // Picks the first storage entry whose slash-trimmed path differs from both internal
            // storage and the SD card. When none differs, no preference is written.
            val firstOrNull = context.getStorageDirectories().firstOrNull { entry ->
                entry.trimEnd('/') != context.internalStoragePath && entry.trimEnd('/') != context.sdCardPath
            }
            // Only runs when a storage directory other than internal storage and the SD card was
            // found. It then writes the handled flag and the slash-trimmed path, and adds that
            // path to the included folders.
            firstOrNull?.let { path ->
                FileExtensions.fileStore(context).prefs.edit().putBoolean("was_otg_handled_2", true).apply()
                val otgPath: String = path.trimEnd('/')
                val config = FileExtensions.fileStore(context)
                config.prefs.edit().putString("otg_real_path_2", otgPath).apply()
                val folderConfig = FileExtensions.fileStore(context)
                // The stored set is copied before the path is added, so the preference's own set
                // is not changed in place. The key is then removed and rewritten in one edit.
                val includedFolders = HashSet(folderConfig.includedFolders)
                includedFolders.add(otgPath)
                folderConfig.prefs.edit().remove("included_folders").putStringSet("included_folders", includedFolders).apply()
            }
        }

        id = intent.getIntExtra("id", -1)
        source = intent.getStringExtra("source")
        // Logged with the category's track source; onDestroy logs the matching close event.
        Analytics.logEvent("event_file_page_show", "file_type", getTrackSource2())
        binding.apply {
            iconLeft.setOnClickListener(FileManagerClickListener(this@FileManagerActivity, 0))
            if (functionType == FunctionType.FILE_MANAGER_IMAGE || functionType == FunctionType.FILE_MANAGER_VIDEO) {
                // Only the image and video grids get this bottom padding of 24, in raw pixels.
                listView.setPadding(listView.paddingLeft, listView.paddingTop, listView.paddingRight, 24)
            }
        }

        fileDataProvider = FileDataProvider.getInstance()

        val multiTypeAdapter = MultiTypeAdapter()
        adapter = multiTypeAdapter
        val itemListener = FileItemListener(this, 0)
        val funType = functionType
        // Audio, document, large, downloaded and APK use a one-column list with FileItemBinder.
        // Image and video use a 3-column grid with VideoItemBinder.
        if (funType != FunctionType.FILE_MANAGER_IMAGE && funType != FunctionType.FILE_MANAGER_VIDEO) {
            if (funType == FunctionType.FILE_MANAGER_AUDIO || funType == FunctionType.FILE_MANAGER_DOC || funType == FunctionType.FILE_MANAGER_LARGE || funType == FunctionType.FILE_MANAGER_DOWNLOADED
                || funType == FunctionType.FILE_MANAGER_APK) {
                multiTypeAdapter.register(SelectItem::class.java, FileItemBinder(itemListener))
                binding.listView.layoutManager = LinearLayoutManager(this)

                // Each case sets the status text, observes its LiveData with this activity as the
                // lifecycle owner, and then starts the matching provider load.
                when (functionType) {
                    FunctionType.FILE_MANAGER_AUDIO -> {
                        binding.statusText.setText(R.string.media_audio)
                        fileDataProvider.audioLiveData.observe(this) { value -> onMediaLoaded(value) }
                        FileDataProvider.getInstance().loadAudioFile()
                    }
                    FunctionType.FILE_MANAGER_DOC -> {
                        binding.statusText.setText(R.string.document_query)
                        fileDataProvider.documentLiveData.observe(this) { value -> onMediaLoaded(value) }
                        FileDataProvider.getInstance().loadDocumentFile()
                    }
                    FunctionType.FILE_MANAGER_LARGE -> {
                        binding.statusText.setText(R.string.phoenix_large_files)
                        fileDataProvider.duplicateLiveData.observe(this) { value -> onMediaLoaded(value) }
                        FileDataProvider.getInstance().loadBigDataFile()
                    }
                    FunctionType.FILE_MANAGER_DOWNLOADED -> {
                        // The downloaded and APK screens hide the tab bar. Their items still land
                        // in folderMediaMap, but only through the tab logic.
                        binding.tabLayout.visibility = View.GONE
                        // The tip stays visible until the flag stored under the track source plus
                        // tipKeySuffix is true.
                        if (!PrefStore.getBoolean(getTrackSource2() + tipKeySuffix, false)) {
                            binding.constraintLlTip.visibility = View.VISIBLE
                        }
                        binding.statusText.setText(R.string.phoenix_download_file)
                        fileDataProvider.downloadLiveData.observe(this) { value -> onMediaLoaded(value) }
                        FileDataProvider.getInstance().loadDownloadFile()
                    }
                    FunctionType.FILE_MANAGER_APK -> {
                        binding.tabLayout.visibility = View.GONE
                        if (!PrefStore.getBoolean(getTrackSource2() + tipKeySuffix, false)) {
                            binding.constraintLlTip.visibility = View.VISIBLE
                        }
                        binding.statusText.setText(R.string.apk_query)
                        fileDataProvider.sizeLiveData.observe(this) { value -> onMediaLoaded(value) }
                        FileDataProvider.getInstance().loadApkFile()
                    }
                    else -> {
                    }
                }
            }
        } else {
            if (funType == FunctionType.FILE_MANAGER_VIDEO) {
                binding.statusText.setText(R.string.type_video)
                // Whichever LiveData is observed here, its results go through the same
                // onMediaLoaded path.
                fileDataProvider.photoLiveData.observe(this) { value -> onMediaLoaded(value) }
                fileDataProvider.loadVideoFile()
            } else if (funType == FunctionType.FILE_MANAGER_IMAGE) {
                binding.statusText.setText(R.string.type_photo)
                fileDataProvider.videoLiveData.observe(this) { value -> onMediaLoaded(value) }
                fileDataProvider.loadPhotoFile()
            }
            // The adapter's items are SelectItem wrappers, so the binder is registered for that
            // class.
            adapter!!.register(SelectItem::class.java, VideoItemBinder(itemListener, functionType))
            binding.listView.layoutManager = GridLayoutManager(this, 3)
        }

        binding.apply {
            listView.adapter = this@FileManagerActivity.adapter
            // At this point allSelected is still false unless it was set earlier, so the bar
            // starts inactive.
            setActive(allSelected)
            titleText.setOnClickListener(FileManagerClickListener(this@FileManagerActivity, 1))
            footerLayout.setOnClickListener(FileManagerClickListener(this@FileManagerActivity, 2))
            animatedTitle.setOnClickListener(FileManagerClickListener(this@FileManagerActivity, 3))
        }
    }

    /**
     * Rebuilds the grouping from scratch on every load. For example, the paths
     * /storage/emulated/0/DCIM/a.jpg and /storage/emulated/0/Download/b.pdf, with
     * /storage/emulated/0 as internal storage, give ALL_KEY holding both, "DCIM" holding a and
     * "Download" holding b. An empty list shows the empty dialog once and leaves only ALL_KEY,
     * holding an empty list.
     */
    fun onMediaLoaded(list: List<Medium>) {
        if (list.isEmpty() && emptyFilesDialog == null) {
            val dialog = EmptyFilesDialog()
            emptyFilesDialog = dialog
            dialog.listener = FileItemListener(this, 0)
            dialog.show(supportFragmentManager, "EmptyFilesDialog")
        }
        folderMediaMap.clear()
        // The list is copied so that later removals from the all list do not change the list that
        // was passed in.
        folderMediaMap[ALL_KEY] = ArrayList(list)
        for (medium in list) {
            val key = getFolderNameFromPath(medium.parentPath)
            if (folderMediaMap.containsKey(key)) {
                folderMediaMap[key]!!.add(medium)
                continue
            }
            folderMediaMap[key] = arrayListOf(medium)
        }
        setupTabs()
    }

    /**
     * Finds the tab whose tag equals key and resets its text: the folder name, or a string
     * resource for ALL_KEY. It returns after the first match, and does nothing when no tab carries
     * that tag.
     */
    fun updateTabLabel(key: String) {
        val mediaList = folderMediaMap[key]
        val tabCount = binding.tabLayout.tabCount
        for (index in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(index)!!
            if (tab.tag == key) {
                for (medium in mediaList!!) {
                    medium.size
                }
                if (key != ALL_KEY) {
                    tab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!.text = key
                } else {
                    tab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!.text = getString(2131952316)
                }
                val tabText = tab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!
                tabText.bold = true
                tabText.postInvalidate()
                return
            }
        }
    }

    /**
     * Rebuilds every tab from folderMediaMap, putting the all tab first and then one tab per
     * folder key. It also re-adds the shared selection listener after removeAllTabs.
     */
    fun setupTabs() {
        FileExtensions.fileStore(context).reload()
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
        if (folderMediaMap.size != 0) {
            for (medium in folderMediaMap[ALL_KEY]!!) {
                medium.size
            }
            val allTab = binding.tabLayout.newTab()
            allTab.setCustomView(R.layout.item_fm_tab)
            allTab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!.text = getString(2131952316)
            val allTabText = allTab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!
            allTabText.bold = true
            allTabText.postInvalidate()
            allTab.tag = ALL_KEY
            binding.tabLayout.addTab(allTab)
            for ((key, value) in folderMediaMap) {
                if (key != ALL_KEY) {
                    for (medium in value) {
                        medium.size
                    }
                    val tab = binding.tabLayout.newTab()
                    tab.setCustomView(R.layout.item_fm_tab)
                    tab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!.text = key
                    val tabText = tab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!
                    tabText.bold = true
                    tabText.postInvalidate()
                    tab.tag = key
                    binding.tabLayout.addTab(tab)
                }
            }
        } else {
            val allTab = binding.tabLayout.newTab()
            allTab.setCustomView(R.layout.item_fm_tab)
            allTab.tag = ALL_KEY
            val allTabText = allTab.customView!!.findViewById<MediumBoldTextView>(2131362958)!!
            allTabText.bold = true
            allTabText.postInvalidate()
            allTabText.text = getString(2131952316)
            // Even with no media, ALL_KEY is put back with an empty list, so later lookups of the
            // all list find one.
            folderMediaMap[ALL_KEY] = ArrayList()
            binding.tabLayout.addTab(allTab)
        }

        // With one or two tabs, each tab gets half of the screen width minus 100dp. For example, a
        // width of 1080 px at density 3 gives (1080 - 300) / 2 = 390 px wide and 81 px high. With
        // more tabs, each tab is 96dp wide (288 px at density 3).
        if (binding.tabLayout.tabCount <= 2) {
            val tabWidth = (resources.displayMetrics.widthPixels - (AppContextHolder.getAppContext().resources.displayMetrics.density * 100f).roundToInt()) / 2
            val tabCount = binding.tabLayout.tabCount
            for (index in 0 until tabCount) {
                val tab = binding.tabLayout.getTabAt(index)
                if (tab != null) {
                    val tabHeight = (AppContextHolder.getAppContext().resources.displayMetrics.density * 27f).roundToInt()
                    tab.customView!!.layoutParams = LinearLayout.LayoutParams(tabWidth, tabHeight)
                }
            }
        } else {
            val tabCount = binding.tabLayout.tabCount
            for (index in 0 until tabCount) {
                val tab = binding.tabLayout.getTabAt(index)
                if (tab != null) {
                    val tabWidth = (AppContextHolder.getAppContext().resources.displayMetrics.density * 96f).roundToInt()
                    val tabHeight = (AppContextHolder.getAppContext().resources.displayMetrics.density * 27f).roundToInt()
                    tab.customView!!.layoutParams = LinearLayout.LayoutParams(tabWidth, tabHeight)
                }
            }
        }
        // DelayedTask with code 3 runs on the UI thread 100 ms after the tabs are built.
        binding.tabLayout.postDelayed(DelayedTask(this, 3), 100L)
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.logEvent("event_file_page_close", "file_type", getTrackSource2())
    }

    /**
     * Rebuilds selectedItems from the checked flags in the adapter. Checked items with an empty
     * path are removed from the adapter instead of being selected.
     */
    override fun onResume() {
        super.onResume()
        try {
            val removeItems = ArrayList<SelectItem>()
            adapter?.run {
                selectedItems.clear()
                (this.items as List<SelectItem>).forEach { item ->
                    if (item.checked) {
                        if (item.item.path.isNotEmpty()) {
                            selectedItems.add(item)
                        } else {
                            removeItems.add(item)
                        }
                    }
                }
            }

            // Drop checked items that no longer have a path
            val items: MutableList<Any> = ArrayList()
            // The adapter gets a new list rather than an in-place change of its current one.
            items.addAll(adapter!!.items as List<SelectItem>)
            items.removeAll(removeItems)
            adapter!!.items = items

            // The counts are compared, so 4 items with 4 checked gives true. An empty adapter with
            // nothing selected also gives true (0 == 0).
            allSelected = adapter!!.items.size == selectedItems.size
            binding.setActive(allSelected)
            updateSelectionState()
            adapter?.run {
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Enables the animated title only while something is selected. For video and image screens,
     * the subtitle shows the adapter's total item count, not the selection count.
     */
    fun updateSelectionState() {
        binding.animatedTitle.isEnabled = selectedItems.size != 0

        if (selectedItems.size != 0) {
            for (item in selectedItems) {
                item.item.size
            }
        }
        adapter?.run {
            if (functionType == FunctionType.FILE_MANAGER_VIDEO) {
                binding.subtitleText.text = getString(R.string.phoenix_total_file, this.items.size)
            } else if (functionType == FunctionType.FILE_MANAGER_IMAGE) {
                binding.subtitleText.text = getString(R.string.phoenix_battery_total, this.items.size)
            }
        }
    }

    /**
     * Used as the analytics parameter and as the prefix of the tip preference key.
     */
    fun getTrackSource2(): String {
        return functionType.trackSource
    }

    /**
     * Takes the first path segment below internal storage. With a root of "/storage/emulated/0",
     * "/storage/emulated/0/DCIM/Camera" gives "DCIM". The root itself gives the "others" string.
     * replace() removes every occurrence of the root, not just a leading one, and substring(1)
     * assumes the remainder starts with "/".
     */
    fun getFolderNameFromPath(path: String): String {
        val relativePath = path.replace(context.internalStoragePath, "")
        var name: String
        if (TextUtils.isEmpty(relativePath)) {
            name = context.getString(R.string.others)
        } else {
            name = relativePath.substring(1)
            if (name.contains("/")) {
                name = name.substring(0, name.indexOf("/"))
            }
        }
        return name
    }

    /**
     * Starts the same provider load that onCreate uses for the current type. Types not listed here
     * load nothing.
     */
    fun loadFilesForType() {
        when (functionType) {
            FunctionType.FILE_MANAGER_AUDIO -> fileDataProvider.loadAudioFile()
            FunctionType.FILE_MANAGER_DOC -> fileDataProvider.loadDocumentFile()
            FunctionType.FILE_MANAGER_LARGE -> fileDataProvider.loadBigDataFile()
            FunctionType.FILE_MANAGER_DOWNLOADED -> fileDataProvider.loadDownloadFile()
            FunctionType.FILE_MANAGER_APK -> fileDataProvider.loadApkFile()
            FunctionType.FILE_MANAGER_VIDEO -> fileDataProvider.loadVideoFile()
            FunctionType.FILE_MANAGER_IMAGE -> fileDataProvider.loadPhotoFile()
            else -> {
            }
        }
    }
}
