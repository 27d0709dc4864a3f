/*
 * Renders the result page Content for a given activity inside the app theme, wrapped in a
 * CompositionLocalProvider that supplies no values.
 */
package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.cyritix.froobly.mad.function.theme.CleanMasterTheme

@Composable
internal fun PreviewContent(
    activity: NetSpeedResultActivity
) {
    CompositionLocalProvider {
        CleanMasterTheme {
            NetSpeedResultActivity.Content(activity = activity)
        }
    }
}
