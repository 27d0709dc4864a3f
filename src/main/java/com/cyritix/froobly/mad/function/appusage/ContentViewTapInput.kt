/*
 * Installs a tap detector on the given pointer input scope that sends each press to
 * contentViewPressReset.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ContentViewTapInput(
    private val viewmodel: AppUsageViewmodel,
) {
    suspend fun invoke(pointerInputScope: PointerInputScope) {
        // detectTapGestures keeps suspending while it watches for gestures, so invoke returns only
        // on cancellation.
        pointerInputScope.detectTapGestures(onPress = { contentViewPressReset(viewmodel, it) })
    }
}
