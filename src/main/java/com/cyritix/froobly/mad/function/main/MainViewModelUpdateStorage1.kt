/*
 * Reads storage usage from AppUtil and publishes it through totalSizeState.
 */
package com.cyritix.froobly.mad.function.main

import com.cyritix.froobly.mad.function.util.AppUtil

fun MainViewModel.updateStorage() {
    val result = AppUtil.getStorageUsage()
    totalSizeState.value = result
}
