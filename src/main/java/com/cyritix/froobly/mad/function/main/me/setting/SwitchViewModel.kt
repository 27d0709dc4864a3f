package com.cyritix.froobly.mad.function.main.me.setting

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SwitchViewModel : ViewModel() {
    val enabled = mutableStateOf(false)
    /**
     * Carries Unit, so observers get only a signal with no data.
     */
    val observeEnable = MutableLiveData<Unit>()

    /** The UMP refresh's answer (privacy options required), kept as the switch state. */
    fun onConsentUpdated(required: Boolean) {
        enabled.value = required
    }
}
