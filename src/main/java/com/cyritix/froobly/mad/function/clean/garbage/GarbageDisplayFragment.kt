/*
 * Shows the garbage scan result. It reads totalSize, selectedSize and garbageGroups from a
 * GarbageViewModel that is shared with the host activity. It fills a GarbageExpandableAdapter with
 * the groups and sets the size labels and the action button. After that, changes to selectedSize
 * keep the button text and its enabled state current. Pressing the button either finishes the
 * activity or asks CleanActivity to show progress.
 */
package com.cyritix.froobly.mad.function.clean.garbage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.BaseFragment
import com.cyritix.froobly.mad.function.clean.CleanActivity
import com.cyritix.froobly.mad.function.util.AppUtil
import ui.binding.GarbageDisplayBinding
import j5.AppContextHolder

class GarbageDisplayFragment : BaseFragment(), GarbageCallback {

    val viewModel by activityViewModels<GarbageViewModel>()
    val binding by lazy { GarbageDisplayBinding.inflate(layoutInflater) }

    var adapter: GarbageExpandableAdapter? = null

    /**
     * Returns true only when totalSize is zero or negative and AppContextHolder reports enabled. A
     * positive total always means there is something to clean.
     */
    fun isNothingToClean(): Boolean {
        if (viewModel.totalSize.value!! > 0L) {
            return false
        }
        return AppContextHolder.getInstance().isEnabled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is dropped together with the view. GroupSelectionChangedAction dereferences
        // it with !!, so it must not run after this point.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? CleanActivity)?.let { activity ->
            activity.logScanResultPageShow(activity.getFunctionType().trackSource)
        }

        // Element 0 is the number and element 1 is the unit. Both are shown in separate labels and
        // joined again for the button text.
        val info = AppUtil.formatSizeDecimalParts(viewModel.totalSize.value!!, false)

        // With a total of 0 the button is disabled and its animation is stopped. With any positive
        // total it is enabled and animated.
        binding.tvActionBut.isEnabled = viewModel.totalSize.value!! > 0L
        if (viewModel.totalSize.value!! > 0L) {
            binding.tvActionBut.startAnimation()
        } else {
            binding.tvActionBut.stopAnimation()
        }
        binding.tvFileSize.text = info[0]
        binding.tvFileUnit.text = info[1]

        // 更新按钮文本
        val buttonText = binding.tvFileSize.resources.getString(
            R.string.clean_scan_result_clean,
            info[0] + info[1]
        )
        binding.tvActionBut.text = buttonText

        binding.expandableList.isNestedScrollingEnabled = true
        adapter = GarbageExpandableAdapter(context, this)
        binding.expandableList.setAdapter(adapter)
        binding.expandableList.setGroupIndicator(null)
        binding.expandableList.setOnGroupClickListener(GarbageGroupClickListener(this))
        // The groups are loaded only if the LiveData already holds a value when the view is
        // created.
        viewModel.garbageGroups.value?.let { groups ->
            adapter?.let { adapter ->
                adapter.groups = groups
                adapter.notifyDataSetChanged()
            }
        }

        binding.tvActionBut.setOnClickListener {
            if (isNothingToClean()) {
                activity?.finish()
            } else {
                (requireActivity() as? CleanActivity)?.showProgress()
            }
        }

        // This returns early while there is nothing to clean, so the done label set below is not
        // overwritten. A selection of 0 bytes disables the button.
        viewModel.selectedSize.observe(viewLifecycleOwner) { size ->
            if (isNothingToClean()) return@observe
            val buttonText = binding.tvActionBut.resources.getString(
                R.string.clean_scan_result_clean,
                AppUtil.formatSizeDecimal(size, false)
            )
            binding.tvActionBut.text = buttonText
            binding.tvActionBut.isEnabled = size > 0
            if (size > 0) {
                binding.tvActionBut.startAnimation()
            } else {
                binding.tvActionBut.stopAnimation()
            }
        }

        // 处理没有清理内容的情况
        if (isNothingToClean() && AppContextHolder.getInstance().isEnabled()) {
            binding.tvActionBut.setText(R.string.common_done)
        }
    }
}
