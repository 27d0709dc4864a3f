package com.cyritix.froobly.mad.function.util.compose

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode

/** A background: a brush when given, else a colour, clipped to the shape. */
data class ModifierBackground(
    val color: Color = Color.Unspecified,
    val brush: Brush? = null,
    val shape: Shape = RectangleShape,
)

/** The background while pressed, and the one otherwise. */
data class BgSelector(val press: ModifierBackground, val cancel: ModifierBackground)

/** Click feedback that draws nothing (Home provides it as LocalIndication). */
object NoIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode =
        object : Modifier.Node(), DrawModifierNode {
            override fun ContentDrawScope.draw() {
                drawContent()
            }
        }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 0
}

private fun Modifier.background(bg: ModifierBackground): Modifier =
    if (bg.brush != null) background(bg.brush, bg.shape) else background(bg.color, bg.shape)

/** While pressed the element is drawn at the given alpha; no ripple. */
fun ClickAlphaModifier(alpha: Float, enabled: Boolean, onClick: () -> Unit): @Composable Modifier.() -> Modifier = {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    graphicsLayer { this.alpha = if (pressed && enabled) alpha else 1f }
        .clickable(interactionSource = interaction, indication = null, enabled = enabled, onClick = onClick)
}

/** The press background while pressed, the cancel one otherwise; no ripple. */
fun ClickSelectorBgModifier(bgSelector: BgSelector, enabled: Boolean, onClick: () -> Unit): @Composable Modifier.() -> Modifier = {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    background(if (pressed && enabled) bgSelector.press else bgSelector.cancel)
        .clickable(interactionSource = interaction, indication = null, enabled = enabled, onClick = onClick)
}

/** clickSelectorBg under the name the home page uses. */
fun Modifier.selectorClick(bgSelector: BgSelector, onClick: () -> Unit) = clickSelectorBg(bgSelector, onClick)

/** A click without press feedback. */
fun Modifier.simpleClickable(onClick: () -> Unit) = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/** A click without press feedback (the app-usage time list). */
fun Modifier.click(onClick: () -> Unit) = simpleClickable(onClick)
