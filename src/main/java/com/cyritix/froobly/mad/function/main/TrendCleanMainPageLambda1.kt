/*
 * Composable lambda for a BoxWithConstraints scope that lays out functionItems as a two-column
 * grid of FunctionItem cards, sizing each card from the measured maxWidth.
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
internal val TrendCleanMainPageLambda1: @Composable BoxWithConstraintsScope.() -> Unit = @Composable {
    val outerPadding = 18.dp
    val gap = 12.dp
    val availableWidth = maxWidth - outerPadding * 2
    // Two cards plus one gap fill the row; for example, maxWidth 360dp gives 324dp available and
    // (324 - 12) / 2 = 156dp per card.
    val itemWidth = (availableWidth - gap) / 2f

    // Keyed on itemWidth, so the modifier is rebuilt only when the constraints change the card
    // width.
    val itemModifier = remember(itemWidth) {
        Modifier
            .width(itemWidth)
            .aspectRatio(0.98734176f)
    }
    // SpaceBetween pushes two cards to the row edges, leaving exactly the 12dp gap between them.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = outerPadding, vertical = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Top
    ) {
        functionItems.forEach { item ->
            FunctionItem(modifier = itemModifier, item = item)
        }
    }
}
