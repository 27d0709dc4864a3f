/*
 * Loads recommendations for the view model's function type and publishes a copy of at most the
 * first two through resultLiveData.
 */
package com.cyritix.froobly.mad.function.clean.result

import android.content.Context
import com.cyritix.froobly.mad.function.base.FunctionType
import kotlinx.coroutines.CoroutineScope

@Suppress("NOTHING_TO_INLINE", "EXTENSION_SHADOWED_BY_MEMBER", "SELECTED_DESERIALIZED_PROPERTY_INACCESSIBLE_VIA_GETTER")
internal class RecommendListLoad(private val vm: CleanResultViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
  /**
   * With 5 entries subList(0, 2) is posted, with 1 entry subList(0, 1), and an empty source posts
   * an empty list; ArrayList copies the view, so later changes to source are not seen.
   */
  override suspend fun invoke(scope: CoroutineScope) {
    val type: FunctionType = vm.functionType;
    // postValue allows the result to be set from a background coroutine, with observers notified
    // on the main thread.
    val source: MutableList<RecommendInfo> = RecommendInfoRepository.getRecommendInfos(context, type);
    // Only the first two recommendations are shown
    vm.resultLiveData.postValue(
        ArrayList(source.subList(0, 2.coerceAtMost(source.size)))
    );
  }
}
