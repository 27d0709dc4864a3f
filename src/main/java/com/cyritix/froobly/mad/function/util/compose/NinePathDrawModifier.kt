/*
 * Turns a drawable resource id into a Modifier that paints that drawable behind the content
 * through NinePathDrawBehind. The drawable is loaded once per resource id. If no drawable is
 * loaded, the modifier passed in is returned unchanged.
 */
package com.cyritix.froobly.mad.function.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

class NinePathDrawModifier(val resId:Int) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val context = LocalContext.current
        // Keying remember on resId reloads the drawable only when resId changes, not on each
        // recomposition.
        val drawable = remember(resId) {
            ContextCompat.getDrawable(context, resId)
        }
        // A null drawable falls through to the elvis operator and returns the input modifier with
        // nothing added.
        return drawable?.let {
            modifier.drawBehind(NinePathDrawBehind(it))
        } ?: modifier
    }
}
