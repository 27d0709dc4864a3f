package com.cyritix.froobly.mad.function.clean

import androidx.compose.runtime.Composable
import com.cyritix.froobly.mad.function.clean.whatsapp.WhatsAppCleanFragment

/**
 * Draws the shared scan page from the fragment's current pause state.
 */
@Composable
fun ScanPageContent(fragment: CleanScanFragment<CleanViewModel>) {
    WhatsTikTokScanPage(
        isPauseState = fragment.pauseState.value,
        isWhatsAppClean = fragment.viewModel is WhatsAppCleanFragment
    )
}
