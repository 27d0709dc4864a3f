/*
 * Prepares the return ad for the owner's feature. If the page ad is enabled, it shows a loading
 * dialog and requests the ad, with BaseTaskActivityShowBackDialog21 finishing the flow. Otherwise
 * it calls stopBackCall at once, so both paths end there.
 */
package com.cyritix.froobly.mad.function.base

import com.cyritix.froobly.mad.function.ads.AdsHelper
import com.google.common.reflect.s_2
import kotlin.jvm.internal.Lambda

internal class BaseTaskActivityShowBackDialog2(
	private val owner: BaseTaskActivity,
) : Lambda<Unit>(0),
	() -> Unit {
	override fun invoke() {
		// For example, an adKey of "clean" gives "return_clean".
		val pageName = "return_" + owner.functionType.adConfig.adKey
		// Bit 1 is set before any ad work starts.
		owner.flags = owner.flags or 1
		if (pageName != null && AdsHelper.isPageAdEnabled(owner, pageName)) {
			val adLoadingDialog = s_2.B(owner, pageName)
			s_2.u().loadStandaloneAdsAndShow(
				owner,
				pageName,
				BaseTaskActivityShowBackDialog21(adLoadingDialog, owner),
			)
		} else {
			owner.stopBackCall()
		}
	}
}
