/*
 * Each time this no-argument callback is invoked, it flips the viewmodel's isLoading flag.
 */
package com.cyritix.froobly.mad.function.appusage

internal class DateSelectToggle(
    private val viewmodel: AppUsageViewmodel,
) : () -> Unit {
    override fun invoke() {
        viewmodel.isLoading.value = !viewmodel.isLoading.value
    }
}
