/*
 * Shows the WhatsApp scan results from the WhatsAppCleanViewModel, which is shared at activity
 * scope. onViewCreated logs the page view and shows totalSize as a number and a unit. It then
 * fills an expandable list from resultList, with every group expanded, and sets up the clean
 * button. The adapter reports selections through onSelectionChanged, which writes sizeLiveData for
 * the registered observer. Tapping the button hands off to the activity's progress step.
 */
package com.cyritix.froobly.mad.function.clean.whatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.clean.CleanActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import core.AppContextHolder
import adapter.WhatsAppDisplayView
import adapter.WhatsAppListAdapter
import databinding.WhatsAppDisplayBinding

class WhatsAppDisplayFragment : BaseFragment(), WhatsAppDisplayView {

    /**
     * The binding is inflated on first access, and that same instance is returned on every later
     * access, including the root view given back by onCreateView.
     */
    private val binding by lazy { WhatsAppDisplayBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so this fragment sees the same totalSize, resultList and
     * sizeLiveData as the activity's other users of that view model.
     */
    private val viewModel: WhatsAppCleanViewModel by activityViewModels()

    var listAdapter: WhatsAppListAdapter? = null

    /**
     * True only when the scan found nothing (totalSize is zero or less) and the user is vip.
     */
    fun shouldShowVipHint(): Boolean {
        return viewModel.totalSize <= 0 && AppContextHolder.getInstance().isVip()
    }

    /**
     * The enabled state follows the selected bytes, but the animation follows totalSize. With a
     * nonzero total and nothing selected, the button animates while disabled.
     */
    fun updateCleanButton(bytes: Long) {
        val cleanSize = AppUtil.formatSizeDecimal(bytes, false)
        binding.btnClean.text = binding.btnClean.resources.getString(R.string.clean_up, cleanSize)
        binding.btnClean.isEnabled = bytes > 0
        if (viewModel.totalSize > 0) {
            binding.btnClean.startAnimation()
        } else {
            binding.btnClean.stopAnimation()
        }
    }


    /**
     * The adapter can reach this method because it receives this fragment as its
     * WhatsAppDisplayView in onViewCreated.
     */
    override fun onSelectionChanged(selectedBytes: Long) {
        viewModel.sizeLiveData.value = selectedBytes
    }

    // 清理选中的文件：进入清理页
    fun clean() {
        (activity as? CleanActivity)?.showProgress()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CleanActivity)?.also { c ->
            c.logScanResultPageShow(c.functionType.trackSource)
        }

        // The first part is the number and the second is the unit, as the two text views below use
        // them.
        val sizes = AppUtil.formatSizeDecimalParts(viewModel.totalSize, false)
        binding.tvFileSize.text = sizes[0]
        binding.tvFileUnit.text = sizes[1]

        binding.btnClean.isEnabled = viewModel.totalSize > 0
        if (viewModel.totalSize > 0) {
            binding.btnClean.startAnimation()
        } else {
            binding.btnClean.stopAnimation()
        }
        val sizeStr = binding.tvFileSize.resources.getString(R.string.clean_clean_btn, sizes)
        // updateCleanButton replaces this label further down.
        binding.btnClean.text = sizeStr
        listAdapter = WhatsAppListAdapter(requireContext(), this)
        with(binding.expandableList) {
            binding.btnClean.setOnClickListener {
                clean()
            }

            isNestedScrollingEnabled = true
            setAdapter(listAdapter)
            setGroupIndicator(null)
            listAdapter?.setData(viewModel.resultList)
            // The loop expands each group so that every result shows at first; the non-null
            // assertion depends on the adapter assigned just above.
            for (index in 0 until listAdapter!!.groupCount) {
                binding.expandableList.expandGroup(index)
            }
            // sizeLiveData must already hold a value here, or the non-null assertion throws.
            updateCleanButton(viewModel.sizeLiveData.value!!)

            viewModel.sizeLiveData.observe(viewLifecycleOwner, ResultObserver(this@WhatsAppDisplayFragment, 0))

            // When nothing was found and the user is vip, the deep-clean text replaces the size
            // label.
            if (shouldShowVipHint()) {
                if (AppContextHolder.getInstance().isVip()) {
                    binding.btnClean.setText(R.string.vip_clean_deep)
                }
            }
        }

    }

}
