/*
 * Callback resetting the view model's splash state to the shared SplashDefault instance.
 */
package com.cyritix.froobly.mad.function.splash

internal class ShowDefaultStateAction(private val viewModel: SplashViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.stateLiveData.value = SplashDefault.instance
    }
}
