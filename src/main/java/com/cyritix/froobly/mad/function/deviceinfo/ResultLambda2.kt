/*
 * Emits a blank full-width strip 12dp tall. Because it extends LazyItemScope, it can only be
 * called inside a lazy list item block, where it spaces neighbouring items apart.
 */
package com.cyritix.froobly.mad.function.deviceinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.ResultLambda2() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(12.dp)
    )
}
