/*
 * Holds three Compose-observable boolean flags, all starting false; nothing in this class changes
 * them.
 */
package com.cyritix.froobly.mad.function.main.me.setting

import androidx.compose.runtime.mutableStateOf
import com.cyritix.froobly.mad.function.base.BaseViewModel

class PermissionManagerViewModel : BaseViewModel() {
    val firstEnabled = mutableStateOf(false)
    val secondEnabled = mutableStateOf(false)
    val thirdEnabled = mutableStateOf(false)
}
