/*
 * Holds the arguments of a GifImage call as a two-argument lambda; invoke passes the Composer it
 * receives along with the saved resource id, play flag, modifier and default bits, setting bit 0
 * of the changed flags through updateChangedFlags.
 */
package com.cyritix.froobly.mad.function.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import m8.ComposeNodeSetter

private class GifImageContent(
    private val gifResId: Int,
    private val isPlaying: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), ComposeNodeSetter<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        GifImage(
            gifResId,
            isPlaying,
            modifier,
            p1,
            updateChangedFlags(changed or 1),
            defaultBits
        )
    }
}
