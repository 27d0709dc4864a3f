package com.cyritix.froobly.mad.function.ads

import ads.ExpressFragmentAdsResultImpl
import ads.ManagerViewState
import adtype.ExpressFragmentAd
import com.cyritix.froobly.mad.function.ads.compose.LoadAdFailException
import com.lbe.uniads.loader.d_2
import kotlinx.coroutines.CompletableDeferred

/**
 * Completes deferred with the fragment ad a loader delivers, or with a LoadAdFailException when
 * none was loaded.
 */
class AdLoadListener(private val deferred: CompletableDeferred<ExpressFragmentAd?>) : ManagerViewState {

    override fun onAdsResult(result: ExpressFragmentAdsResultImpl?) {
        deferred.complete((result as d_2?)?.a() as ExpressFragmentAd?)
    }

    override fun onAdsFailed() {
        deferred.completeExceptionally(LoadAdFailException())
    }
}
