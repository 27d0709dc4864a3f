/*
 * Base for data-bound dialogs. An isShown flag blocks repeated show and showNow calls until
 * dismiss or onDismiss clears it. On creation the order is: onCreate sets the BaseDialog style,
 * onCreateDialog calls configureDialog, and onCreateView inflates the binding and then calls
 * prepareViewModel and bindViews. onViewCreated makes the window full width, centered and dimmed.
 */
package com.cyritix.froobly.mad.function.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.dialog.StoragePermissionDialog

/**
 * Basis of the dialog.
 */

abstract class BaseDialogFragment<VM : BaseViewModel, Binding : ViewDataBinding> : DialogFragment() {
	/**
	 * This is assigned in onCreateView before bindViews, so subclasses can use it there. Reading
	 * it earlier throws.
	 */
	lateinit var binding: Binding

	private var isShown = false

	final override fun show(
		manager: FragmentManager,
		tag: String?,
	) {
		// A second call made while the first is pending is dropped.
		if (isShown) return
		isShown = true
		val transaction = manager.beginTransaction()
		try {
			// If this instance is still attached, it is removed in its own commit before being
			// shown again. Failures are printed and not rethrown.
			if (isAdded) {
				transaction.remove(this).commit()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		try {
			super.show(manager, tag)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * This follows the same guard and removal steps as show.
	 */
	final override fun showNow(
		manager: FragmentManager,
		tag: String?,
	) {
		if (isShown) return
		isShown = true
		val transaction = manager.beginTransaction()
		try {
			if (isAdded) {
				transaction.remove(this).commit()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		try {
			super.showNow(manager, tag)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	override fun dismiss() {
		isShown = false
		// Dismiss runs only while the fragment is added, and any throwable is printed.
		if (isAdded) {
			try {
				super.dismiss()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}
	}

	/**
	 * Back-key and cancel closes arrive here, so the flag is cleared on those paths too.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		isShown = false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The style must be set before onCreateDialog builds the dialog. Subclass overrides must
		// call super first.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialog)
	}

	final override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		// With no dialog window, layout tuning is skipped.
		val win = dialog?.window ?: return
		win.decorView.setPadding(0, 0, 0, 0)
		val params = win.attributes
		params.width = WindowManager.LayoutParams.MATCH_PARENT
		params.height = WindowManager.LayoutParams.WRAP_CONTENT
		params.horizontalMargin = 0F
		win.setGravity(Gravity.CENTER)
		win.attributes = params
		// Behind the dialog, 70% dimming.
		win.setDimAmount(0.7f)
	}

	final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// Only StoragePermissionDialog instances get a key listener.
		if (this is StoragePermissionDialog) {
			dialog.setOnKeyListener(BackKeyListener(0))
		}

		// 允许外部设置具体样式
		configureDialog(dialog)

		return dialog
	}

	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		// 初始化 DataBinding（如果是 ViewDataBinding）
		binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
		// prepareViewModel runs before BaseViewModel is fetched from this fragment's store, and
		// bindViews runs last.
		val vmIn = ViewModelProvider(this)
		prepareViewModel()
		vmIn[BaseViewModel::class.java]
		bindViews()
		return binding.root
	}

	/**
	 * Interface for child classes.
	 */

	abstract fun bindViews()

	@LayoutRes
	abstract fun getLayoutId(): Int

	abstract fun prepareViewModel()

	abstract fun configureDialog(dialog: Dialog)
}
