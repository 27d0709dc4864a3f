/*
 * Shows WhatsTikTokScanPage with the fragment's pauseState value, setting dir when its view model
 * is a WhatsAppCleanViewModel.
 */
package com.cyritix.froobly.mad.function.clean

import androidx.compose.runtime.Composable
import com.cyritix.froobly.mad.function.clean.whatsapp.WhatsAppCleanViewModel

@Composable
fun ScanPageContent(fragment: CleanScanFragment<*>) {
    WhatsTikTokScanPage(
        files = fragment.pauseState.value,
        dir = fragment.viewModel is WhatsAppCleanViewModel
    )
}
