/*
 * Fills a lazy row with one entry per tmpList element. It passes a null key, so entries are
 * identified by position, and uses ItemTypeProvider for the content type. A single shared
 * ItemContent draws every index.
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Lambda

internal class ItemsBuilder(
    private val tmpList: List<Any?>,
    private val item: FileManagerFunItem
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val list = tmpList
        val lazyRowScope = (p1)
        val items = item
        val itemContent = ItemContent(list, items, list)
        lazyRowScope.items(
            list.size,
            (null),
            ItemTypeProvider(list)
        ) { index -> itemContent(this, index) }
    }
}
