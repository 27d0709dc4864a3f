/*
 * Shows the centered, white, medium-weight "clean completed" text at 18sp as a Compose element,
 * with the wording taken from the string resource so that it follows the app's language.
 */
package com.cyritix.froobly.mad.function.clean.result

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.R

@Composable
fun CleanResultPageLambda1() {
    Text(
        text = stringResource(id = R.string.clean_completed),
        fontSize = 18.sp,
        color = Color.White,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Medium
    )
}
