/*
 * A dialog that recommends one app feature and can show a native ad. The feature is picked once
 * when the instance is built and stored in recommendFun. onCreate logs the show event for that
 * feature, and bindViews fills the card layout from it. The confirm and exit buttons both go to
 * QuitDialogClickListener, with codes 0 and 1. The ad result is handed to
 * BackAppInterceptDialogLoadAd1.
 */
package com.cyritix.froobly.mad.function.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.cyritix.froobly.mad.function.ads.NativeStyle
import com.cyritix.froobly.mad.function.clean.CleanCooldown
import com.google.common.reflect.s_2
import ui.binding.LottieCardBindingBase
import tracking.Analytics
import java.util.Locale

class BackAppInterceptDialog : BaseDialogFragment<BaseViewModel, LottieCardBindingBase>() {
	/**
	 * Fixed per instance as (feature type, (title string, icon drawable), button label). While
	 * CleanCooldown.isGarbageCooldown() is true, one of three check-now features is picked at
	 * random. Otherwise it is always garbage clean with the clean-now label.
	 */
	@JvmField
	val recommendFun: Triple<FunctionType, Pair<Int, Int>, Int> =
		if (CleanCooldown.isGarbageCooldown()) {
			// Shuffling 0..2 and reading index 0 gives a uniform pick. For example, [2, 0, 1]
			// takes the else branch, which is device info.
			val funcList = (0..2).toMutableList()
			funcList.shuffle()
			when (funcList[0]) {
				0 ->
					Triple(
						FunctionType.APP_USAGE,
						Pair(R.string.app_usage, R.drawable.recommend_app_usage),
						R.string.check_now,
					)
				1 ->
					Triple(
						FunctionType.FLOW_MONITOR,
						Pair(R.string.flow_monitor, R.drawable.recommend_flow_monitor),
						R.string.check_now,
					)
				else ->
					Triple(
						FunctionType.DEVICE_INFO,
						Pair(R.string.device_info, R.drawable.recommend_device_info),
						R.string.check_now,
					)
			}
		} else {
			Triple(
				FunctionType.GARBAGE_CLEAN,
				Pair(R.string.garbage_clean, R.drawable.recommend_garbage_clean),
				R.string.clean_now,
			)
		}

	override fun bindViews() {
		val res = resources
		// This holds the recommendation triple, not an Android Context.
		val context = recommendFun
		(binding as LottieCardBindingBase).title.text = res.getString(context.second.first)
		(binding as LottieCardBindingBase).icon.setImageResource(context.second.second)

		(binding as LottieCardBindingBase).confirmButton.text =
			res.getString(
				context.third,
			).uppercase(Locale.getDefault())
		(binding as LottieCardBindingBase).exitButton.text =
			res.getString(
				R.string.exit,
			).uppercase(Locale.getDefault())

		(binding as LottieCardBindingBase).confirmButton.setOnClickListener(
			QuitDialogClickListener(this, 0),
		)

		(binding as LottieCardBindingBase).exitButton.setOnClickListener(
			QuitDialogClickListener(this, 1),
		)

		// activity is null when the fragment is detached. In that case, or when the key is
		// disabled, the banner layout and divider are hidden so no empty ad space remains.
		val hostActivity = activity
		if (hostActivity != null &&
			AdsHelper.isPageAdEnabled(
				hostActivity,
				"main_quit_dialog_native_express",
			)
		) {
			// This is reached only after the null check above. The callback either inserts the ad
			// view or hides the same two views.
			s_2.u().loadNativeAd(
				requireActivity(),
				"main_quit_dialog_native_express",
				NativeStyle.CUSTOM_BIG,
				BackAppInterceptDialogLoadAd1(this),
			)
		} else {
			(binding as LottieCardBindingBase).adBannerLayout.visibility = View.GONE
			(binding as LottieCardBindingBase).dividerAd.visibility = View.GONE
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// recommendFun is set at construction, so its trackSource is ready before any view exists.
		Analytics.logEvent("event_quit_dialog_show", "whereabouts", recommendFun.first.trackSource)
	}

	override fun configureDialog(dialog: Dialog) {
		// Taps outside the card do not close it.
		dialog.setCanceledOnTouchOutside(false)
	}

	override fun getLayoutId() = R.layout.dialog_back_app_intercept

	/**
	 * No view model preparation is needed.
	 */
	override fun prepareViewModel() {
	}
}
