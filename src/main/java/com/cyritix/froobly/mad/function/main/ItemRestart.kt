/*
 * Restart lambda that recomposes Item for the stored FileManagerFunItem, passing the saved changed
 * flags with the lowest bit forced on through updateChangedFlags.
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class ItemRestart(
    private val item: FileManagerFunItem,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        Item(item, p1, updateChangedFlags(changed or 1))
    }
}
