package com.cyritix.froobly.mad.function.appusage

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class IconViewCycle(
    private val centerIcons: List<UsageMsg>,
    private val loadFinish: () -> Unit,
    private val currentIndex: MutableIntState,
) {
    suspend fun invoke(coroutineScope: CoroutineScope) {
        // With no icons the modulo below would divide by zero, so return early.
        if (centerIcons.isEmpty()) return
        delay(60)
        // Step to the next icon; finish once the last one (or index 100) is reached
        currentIndex.intValue = (currentIndex.intValue + 1) % centerIcons.size
        // With 4 icons, index 2 steps to 3 and finishes; with one icon, every call finishes.
        if (currentIndex.intValue == centerIcons.size - 1 || currentIndex.intValue >= 100) {
            loadFinish()
        }
    }
}
