/*
 * Draws the large WhatsApp icon when the flag is true and the large TikTok icon otherwise. Both
 * use the fixed content description "icon".
 */
package com.cyritix.froobly.mad.function.clean

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.cyritix.froobly.mad.R

@Composable
fun WhatsTikTokIcon(
    isWhatsApp: Boolean
) {
    Image(
        painter = painterResource(
            id = if (isWhatsApp) {
                R.drawable.icon_whatsapp_large
            } else {
                R.drawable.icon_tiktok_large
            }
        ),
        contentDescription = "icon"
    )
}
