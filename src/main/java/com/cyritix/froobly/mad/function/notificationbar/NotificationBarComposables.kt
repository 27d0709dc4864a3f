package com.cyritix.froobly.mad.function.notificationbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The app's two button styles, each a ConstraintLayout around its layout: CommonButton (solid,
 * text, circle effect on press) and SwipeCommonButton (gradient, any content).
 */
object NotificationBarComposables {

    @Composable
    fun CommonButton(modifier: Modifier = Modifier, content: String, enable: Boolean, onClick: () -> Unit) {
        ConstraintLayout(modifier = modifier) {
            CommonButtonLayout(this, {}, enable, onClick, content)()
        }
    }

    @Composable
    fun SwipeCommonButton(onClick: () -> Unit, enable: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        ConstraintLayout(modifier = modifier) {
            SwipeCommonButtonLayout(this, {}, enable, onClick, content)()
        }
    }
}
