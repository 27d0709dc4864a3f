/*
 * Lists the two temperature units, each carrying the string resource shown as its label.
 */
package com.cyritix.froobly.mad.function.main.me.setting.temperature

import androidx.annotation.StringRes
import com.cyritix.froobly.mad.R

enum class TemperatureType(
    @StringRes val resId: Int
){
    FAHRENHEIT(R.string.me_fragment_temperature_fahrenheit),
    CENTIGRADE_DEGREE(R.string.me_fragment_temperature_centigrade_degree)
}
