/*
 * Holds a single font family built from the Inter semibold font resource at weight 600.
 */
package com.cyritix.froobly.mad.function.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.cyritix.froobly.mad.R

object AppFonts {
    val semiBoldFamily = FontFamily(
        Font(R.font.inter_semibold, FontWeight.W600)
    )
}
