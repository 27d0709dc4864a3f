package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

// CompositionLocal 提供者
internal fun ProvidedContent(
    activity: CleanResultActivity
): @Composable () -> Unit = {
    CompositionLocalProvider(
        content = ThemedContent(activity)
    )
}
