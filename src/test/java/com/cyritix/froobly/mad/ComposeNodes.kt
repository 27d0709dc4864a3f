package com.cyritix.froobly.mad

import android.app.Activity
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The Compose nodes an activity shows, read from its semantics tree (merged, as a user sees them),
 * without a compose test rule: the pages run endless animations that never let such a rule idle.
 */
object ComposeNodes {
    /**
     * Keeps Lottie compositions from loading: a running endless Lottie animation makes Robolectric's
     * main looper spin at one instant, so no idle would end. The pages then show no Lottie drawing.
     */
    fun holdLottie() {
        LottieTask.EXECUTOR = Executor { }
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication())
    }

    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    fun withText(activity: Activity, text: String): List<SemanticsNode> = withText(activity.window.decorView, text)

    /** The nodes showing [text] under [root] (a dialog's window, say). */
    fun withText(root: View, text: String): List<SemanticsNode> =
        roots(root).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    fun exists(activity: Activity, text: String) = withText(activity, text).isNotEmpty()

    /** Clicks the [index]-th node showing [text], as a tap on it would. */
    fun click(activity: Activity, text: String, index: Int = 0) = click(activity.window.decorView, text, index)

    fun click(root: View, text: String, index: Int = 0) {
        val node = withText(root, text)[index]
        checkNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action) { "$text is not clickable" }.invoke()
    }
}
