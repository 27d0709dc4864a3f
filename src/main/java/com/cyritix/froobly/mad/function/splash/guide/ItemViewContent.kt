package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts ItemView for the given item when its scope is invalidated.
private class ItemViewContent(
    private val activity: NoobGuideActivity,
    private val item: NoobGuideBean,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0 of the changed flags is set so ItemView recomposes instead of skipping. The incoming
     * force argument is not used.
     */
    override operator fun invoke(composer: Composer, force: Int) {
        NoobGuideActivity.ItemView(activity, item, composer, updateChangedFlags(changed or 1))
    }

}
