/*
 * Screen that lists recall notification content for one scene and lets the user trigger the
 * selected item. onCreate reads the stored scene names, fills the scene spinner and loads the
 * first scene. loadByScene fetches notifications on the IO dispatcher and posts them to
 * contentAdapter on the main thread. It then fills the notification and dialog template spinners
 * from the loaded items. The open button passes the adapter's selected item, with sceneSource and
 * sceneTarget, to RecallTestActivity.remind.
 */
package com.cyritix.froobly.mad.function.recall

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.ActivityRecallContentUtilBinding
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.api.RecallApi
import com.cyritix.froobly.mad.function.recall.manager.NotificationHelper
import com.cyritix.froobly.mad.function.recall.manager.RecallConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AppUtils
import java.util.Collections

class RContentUtilActivity : AppCompatActivity() {
    val binding: ActivityRecallContentUtilBinding by lazy {
        ActivityRecallContentUtilBinding.inflate(layoutInflater)
    }

    @JvmField
    var sceneSource = ""
    @JvmField
    var sceneTarget = ""
    val contentAdapter = RecallListAdapter(this)

    /**
     * The dialog template spinner gets index 0 for ActivitySpinnerListener, and setNTypeSpinner
     * passes 1 for the notification spinner.
     */
    fun setDTypeSpinner(templates: List<String>) {
        val dTypeAdapter = ArrayAdapter(this, R.layout.item_spinner, templates)
        binding.dTypeSpinner.setAdapter(dTypeAdapter)
        binding.dTypeSpinner.onItemSelectedListener = ActivitySpinnerListener(
            this,
            templates,
            0
        )
    }

    fun setNTypeSpinner(templates: List<String>) {
        val dTypeAdapter = ArrayAdapter(this, R.layout.item_spinner, templates)
        binding.nTypeSpinner.setAdapter(dTypeAdapter)
        binding.nTypeSpinner.onItemSelectedListener = ActivitySpinnerListener(
            this,
            templates,
            1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The scene list comes from the "GlobalAds" preferences, and an empty array is the
        // default, in which case the scene spinner has no entries and nothing is loaded at start.
        val scenes =
            AppUtils.getPrefsManager(this)
                .getPreferences("GlobalAds")
                .getStringArray("scenes", arrayOf())
        if (scenes.isNotEmpty()) {
            loadByScene(NotificationHelper.toSceneRegex(scenes[0]))
        }
        val sceneDTypeAdapter = ArrayAdapter(this, R.layout.item_spinner, scenes)
        binding.sceneSpinner.setAdapter(sceneDTypeAdapter)
        binding.sceneSpinner.onItemSelectedListener =
            SceneSpinnerListener(0, scenes, this)

        val recyclerView = binding.recyclerView
        (recyclerView.itemAnimator as? SimpleItemAnimator)
            ?.supportsChangeAnimations = false
        recyclerView.adapter = contentAdapter

        binding.openButton.setOnClickListener {
            // With no selected item the click does nothing, and remind runs off the main thread on
            // the IO dispatcher.
            val content = contentAdapter.selectedItem
            if (content != null) {
                lifecycleScope.launch(Dispatchers.IO) {
                    RecallTestActivity.remind(content, sceneSource, sceneTarget, this@RContentUtilActivity)
                }
            }
        }
    }

    // Shows the contents of the scene, then a shuffled copy together with their template spinners.
    fun loadByScene(regexScene: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val api: RecallApi = RecallConfig.instance.api
            val list = api.fetchNotifications()
                .filter { it.scene == regexScene }
                .map { RecallTestActivity.toEntity(it, this@RContentUtilActivity)!! }

            withContext(Dispatchers.Main) {
                contentAdapter.submitList(list.toMutableList())
            }
            // An empty result still replaces the list shown above, but the template spinners keep
            // whatever they held before.
            if (list.isEmpty()) {
                return@launch
            }

            // The LinkedHashSet drops templates that repeat across items while keeping first-seen
            // order, so [a, b] and [b, c] give a, b, c.
            val nTp = LinkedHashSet<String>()
            val dTp = LinkedHashSet<String>()
            for (content in list) {
                nTp.addAll(content.notificationTemplate as List<String>)
                dTp.addAll(content.dialogTemplate as List<String>)
            }
            withContext(Dispatchers.Main) {
                val mutableList = list.toMutableList()
                Collections.shuffle(mutableList)
                contentAdapter.submitList(mutableList)
                setNTypeSpinner(nTp.toMutableList())
                setDTypeSpinner(dTp.toMutableList())
            }
        }
    }
}
