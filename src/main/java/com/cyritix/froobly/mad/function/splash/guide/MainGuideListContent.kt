/*
 * Fills the guide's lazy list with one row for each entry of the snapshot list. Each row is drawn
 * through ItemView and uses the shared null content type.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class MainGuideListContent(
    private val list: SnapshotStateList<NoobGuideBean>,
    private val activity: NoobGuideActivity,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        // Because key is null, rows are identified by position, so inserting or removing entries
        // moves identities to other rows.
        scope.items(
            count = list.size,
            key = null,
            contentType = ItemsContentTypeLambda(list),
            itemContent = { index -> activity.ItemView(list[index]) },
        )
    }
}
