/*
 * Handles the native ad result for BackAppInterceptDialog. If r is non-null and the object from
 * r.a(), cast to ExpressAd, gives a non-null ads view, that view is added to adBannerLayout and
 * adLottie is hidden. Otherwise the banner layout and its divider are hidden.
 */
package com.cyritix.froobly.mad.function.base

import android.view.View
import ads.ExpressAd
import com.lbe.uniads.loader.d_2
import ui.binding.LottieCardBindingBase
import kotlin.jvm.internal.Lambda

internal class BackAppInterceptDialogLoadAd1(
	private val quitDialog: BackAppInterceptDialog,
) : Lambda<Unit>(1),
	(d_2?) -> Unit {
	override fun invoke(r: d_2?) {
		// A null r or a null view both end as null. A non-null object that is not an ExpressAd
		// makes the cast throw.
		val innerNativeAd = (if (r != null) (r as d_2).a() as ExpressAd? else null)?.getAdsView()
		if (innerNativeAd != null) {
			(quitDialog.binding as LottieCardBindingBase).adBannerLayout.addView(
				((r as d_2).a() as ExpressAd).getAdsView(),
			)
			(quitDialog.binding as LottieCardBindingBase).adLottie.visibility = View.GONE
		} else {
			(quitDialog.binding as LottieCardBindingBase).adBannerLayout.visibility = View.GONE
			(quitDialog.binding as LottieCardBindingBase).dividerAd.visibility = View.GONE
		}
	}
}
