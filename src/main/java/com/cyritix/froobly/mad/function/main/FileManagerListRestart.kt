/*
 * Restart lambda that re-runs FileManagerList with the stored changed flags, forcing the lowest
 * bit on through updateChangedFlags(changed or 1).
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

internal class FileManagerListRestart(
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        FileManagerList(p1, updateChangedFlags(changed or 1))
    }
}
