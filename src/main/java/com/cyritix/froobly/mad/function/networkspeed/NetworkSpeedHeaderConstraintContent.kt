// helpersHashCode is ConstraintLayout's published internal that its inline body reads too.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyritix.froobly.mad.function.networkspeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.cyritix.froobly.mad.R

/**
 * Composable content for a ConstraintLayout header: two half-width columns show data.downloadSpeed
 * and data.uploadSpeed with their labels, and a 1 dp divider sits between them. It must run inside
 * the layout scope it is given, because it resets and refills that scope on every call.
 */
class NetworkSpeedHeaderConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val data: NetworkSpeedHeader
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Take the helpers hash before building anything, so the check at the end can tell whether
        // this pass changed it.
        val helpersHashCode = scope.helpersHashCode
        // Clears the scope's state from the previous pass, so that createRefs below starts again
        // from the same references on each recomposition.
        scope.reset()
        // Destructuring order decides the roles: the first ref is the start column, the second the
        // divider, the third the end column.
        val (startRef, centerRef, endRef) = scope.createRefs()
        Column(
            modifier = with(scope) {
                // Each column takes half the parent width and its full height; this one is pinned
                // only at its start edge.
                Modifier.fillMaxWidth(0.5f).fillMaxHeight().constrainAs(
                    startRef,
                    StartLinkConstraint
                )
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The speed value comes straight from the data object, while the label and the note
            // below it come from string resources.
            Text(
                data.downloadSpeed,
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                stringResource(R.string.read_speed),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The translucent white keeps the note dimmer than the value and label above it.
            Text(
                stringResource(R.string._40_speed_up),
                color = Color(0xB3FFFFFF),
                fontSize = 12.sp
            )
        }

        Column(
            modifier = with(scope) {
                // Mirror of the start column, pinned to the parent's end, so the two halves
                // together span the width.
                Modifier.fillMaxWidth(0.5f).fillMaxHeight().constrainAs(
                    endRef,
                    EndLinkConstraint
                )
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                data.uploadSpeed,
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                stringResource(R.string.write_speed),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                stringResource(R.string.the_quality_of_the_network_is_generally_poor),
                color = Color(0xB3FFFFFF),
                fontSize = 12.sp
            )
        }

        // The divider is centred horizontally and limited to startRef's vertical span, then drawn
        // as a 1 dp wide translucent strip. remember keyed on startRef keeps one
        // CenterVerticalConstraint instance while that ref stays the same.
        Box(
            with(scope) {
                Modifier
                    .constrainAs(centerRef, remember(startRef) {
                        CenterVerticalConstraint(startRef)
                    })
            }
                .background(Color(0x3aFFFFFF))
                .width(1.dp)
        )

        // 辅助约束变化时通知重新计算布局
        if (scope.helpersHashCode != helpersHashCode) {
            // When the hashes match, nothing is called, so a recomposition that leaves the helpers
            // as they were adds no extra callback.
            onHelpersChanged()
        }
    }
}
