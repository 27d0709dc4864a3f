package com.cyritix.froobly.mad.function.ads.compose

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/** A native ad's View, taken out of any parent it had. */
@Composable
fun NativeExpressView(view: View) {
    AndroidView(factory = {
        (view.parent as? ViewGroup)?.removeView(view)
        view
    }, modifier = Modifier.fillMaxWidth())
}

/** The ad slot in a layout preview. */
@Composable
fun NativeExpressPreview() {
    Box(Modifier.fillMaxWidth().height(250.dp).background(Color(0xFFDDDDDD)))
}

/** The slot while its native ad loads. */
@Composable
fun NativeExpressPlaceholder() {
    Box(Modifier.fillMaxWidth().height(250.dp).background(Color(0xFFF2F2F2)))
}
