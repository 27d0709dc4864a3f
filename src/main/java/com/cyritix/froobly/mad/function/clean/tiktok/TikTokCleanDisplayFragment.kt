/*
 * Lists the scanned TikTok videos and lets the user pick some to clean. The fragment shares
 * TikTokCleanViewModel with its activity. Adapter selections feed back into the button text, and a
 * button click passes the selected set to CleanActivity.cleanVideo. Video list updates come
 * through LiveData tied to the view lifecycle.
 */
package com.cyritix.froobly.mad.function.clean.tiktok

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.AppContextHolder
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.clean.CleanActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import ui.binding.ListBindingBase

class TikTokCleanDisplayFragment : BaseFragment() {

    /**
     * Inflated once with no parent, so onCreateView returns the same root each time.
     */
    val binding by lazy { DataBindingUtil.inflate<ListBindingBase>(layoutInflater, R.layout.fragment_tit_tok_display, null, false) }

    val viewModel by activityViewModels<TikTokCleanViewModel>()

    val adapter = TikTokCleanAdapter()

    /**
     * The enabled state follows the selected size, but the animation follows the total scanned
     * bytes. So a scan with results keeps animating even when nothing is selected.
     */
    fun updateFileSizeText(size: Long){
        val value = AppUtil.formatSizeDecimal(size, false)
        binding.animatedText.setText(
            binding.animatedText.resources.getString(R.string.clean_found_size,value)
        )
        binding.animatedText.setEnabled(size > 0)
        if (viewModel.scannedBytes > 0){
            binding.animatedText.startAnimation()
        }else{
            binding.animatedText.stopAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CleanActivity)?.let { it.logScanResultPageShow(it.functionType.trackSource) }
        val context = context ?: return
        // Formatted total scanned size, used below for the clean-button label.
        val fileSize = AppUtil.formatSizeDecimal(viewModel.scannedBytes, false)
        binding.animatedText.setEnabled(viewModel.scannedBytes > 0)
        if (viewModel.scannedBytes > 0){
            binding.animatedText.startAnimation()
        }else{
            binding.animatedText.stopAnimation()
        }
        val videos = viewModel.videos.value
        val size = videos?.size
        binding.tvFileSize.text = size.toString()
        val string = binding.tvFileSize.resources.getString(
            R.string.clean_clean_btn,
            fileSize
        )
        // The enabled state set here, from freedBytes, replaces the one set from scannedBytes. The
        // text it sets is then overwritten by the next line.
        updateFileSizeText(viewModel.freedBytes)
        binding.animatedText.setText(string)
        binding.recycler.adapter = adapter
        val lifecycle = viewLifecycleOwner.lifecycle
        adapter.init(context, lifecycle)
        // Each selection change passes the new selected size, which relabels the button and
        // re-enables it.
        adapter.onSelects = {
            updateFileSizeText(it)
        }

        binding.animatedText.setOnClickListener {
            // Copied to a set so cleanVideo gets a fixed snapshot; an empty selection does
            // nothing.
            val view = adapter.selected.toSet()
            if (view.isEmpty()) return@setOnClickListener

            (activity as? CleanActivity)?.cleanVideo(view)
        }
        viewModel.videos.observe(viewLifecycleOwner) {
            adapter.setData(it)
        }

        // When nothing was scanned but a clean already happened, the label shows the done text
        // instead.
        if (viewModel.scannedBytes <= 0 && AppContextHolder.getInstance().hasCleaned()){
            if (AppContextHolder.getInstance().hasCleaned()) {
                binding.animatedText.setText(R.string.clean_done)
            }
        }
    }
}
