/*
 * Handles a bottom banner ad result. The container is shown and gets the ads view only when r,
 * cast through d_2.a() to ExpressAd, yields a view; otherwise the container is hidden.
 */
package com.cyritix.froobly.mad.function.base

import ads.AdResult
import ads.ExpressAd
import android.view.View
import android.view.ViewGroup
import com.lbe.uniads.loader.d_2
import kotlin.jvm.internal.Lambda

internal class VMBaseActivityLoadBottomBannerAd1(
	private val container: ViewGroup,
) : Lambda<Unit>(1),
	(AdResult?) -> Unit {
	override fun invoke(r: AdResult?) {
		// A null r, a null ExpressAd or a null view all hide the container.
		if ((if (r != null) (r as d_2).a() as ExpressAd? else null)?.getAdsView() != null) {
			container.visibility = View.VISIBLE
			// getAdsView is called a second time here to get the view to add.
			container.addView(((r as d_2).a() as ExpressAd?)?.getAdsView())
		} else {
			container.visibility = View.GONE
		}
	}
}
