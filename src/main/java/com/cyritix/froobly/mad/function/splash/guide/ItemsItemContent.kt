/*
 * Draws one row of a lazy list from its index. It folds the scope and index change states into
 * dirty flags and skips the whole row when Compose allows it. Otherwise it looks up the item and
 * draws it through NoobGuideActivity.ItemView.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class ItemsItemContent(
    private val items: List<NoobGuideBean>,
    private val activity: NoobGuideActivity,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override operator fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller left these bits at zero, 4 marks a changed scope and 2 an unchanged one;
        // the index check below uses 32 and 16 the same way.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // For example, changed 0 with an unchanged scope and index gives dirty 18; masking with
        // 0x2db keeps 18, which is not 146, so the row is drawn.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Both the start and the end are guarded by isTraceInProgress, so every started event
            // gets closed.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            // If the list has shrunk below this index, this lookup throws.
            val item = items[index]
            if ((((dirty and 0x70) or (dirty and 0xe)) and 0x281) == 128 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                NoobGuideActivity.ItemView(activity, item, composer, 72)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
