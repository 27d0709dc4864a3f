/*
 * Lays out a two-column memory readout inside a ConstraintLayout, with free memory on the left and
 * used memory on the right of a thin centred divider. On each composition the class rebuilds every
 * reference and constraint from the scope it is given. It reads the current StorageInfo from
 * ramState, so a new value recomposes the readout. Each column stacks a title, a bold value and a
 * unit suffix, all anchored to the divider. When it finishes, it fires onHelpersChanged only if
 * the scope's helper hash differs from the one taken before reset.
 */
package com.cyritix.froobly.mad.function.splash.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.StorageInfo

/**
 * Composable no-argument callable that can be passed wherever a content lambda is expected;
 * activity supplies the view model that formats the sizes.
 */
class RamViewContent(private val scope: ConstraintLayoutScope, private val onHelpersChanged:()->Unit, private val activity: NoobGuideActivity, private val ramState: MutableState<StorageInfo>):@Composable Function0<Unit> {
    @Composable
    override operator fun invoke() {
        // Captured before reset so that the value after the build can be compared against it.
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs and constraints from the previous pass, so createRefs below starts
        // afresh instead of adding to stale state.
        scope.reset()
        scope.apply {
            // Seven refs are destructured in order; the divider ref, line, is the anchor for every
            // text's horizontal position.
            val ( freeTitle,freeValue,freeUnit,line,usedTitle,usedValue,usedUnit) = createRefs()

            Text(
                text = stringResource(R.string.header_ram_free),
                modifier = Modifier.constrainAs(freeTitle){
                    // Both titles use the same 16dp top margin, which keeps the two columns level;
                    // the free-side texts end 20dp to the left of the divider.
                    top.linkTo(parent.top, margin = 16.dp)
                    end.linkTo(line.start, margin = 20.dp)
                },
                color = ColorPalette.paletteColor30,
                fontSize = 16.sp,
                textAlign = TextAlign.End
            )
            Text(
                text = activity.viewModel.resolveDisplayName(ramState.value.free),
                modifier = Modifier.constrainAs(freeValue){
                    top.linkTo(freeTitle.bottom, margin = 20.dp)
                    end.linkTo(line.start, margin = 20.dp)
                },
                color = ColorPalette.paletteColor30,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End
            )
            Text(
                text = ramState.value.free.sizeBinary.suffix,
                modifier = Modifier.constrainAs(freeUnit){
                    top.linkTo(freeValue.bottom, margin = 2.dp)
                    // With top and bottom both linked, the unit sits between the value's bottom
                    // plus 2dp and a point 4dp below the divider's bottom; the negative margin
                    // places that anchor beyond the divider's edge.
                    bottom.linkTo(line.bottom, margin = (-4).dp)
                    end.linkTo(line.start, margin = 20.dp)
                },
                color = ColorPalette.paletteColor30,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End
            )
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(70.dp)
                    .background(ColorPalette.paletteColor05)
                    .constrainAs(line){
                        // The divider runs from 8dp to 74dp below the parent top (8 + 66), and
                        // centring it horizontally is what splits the two columns.
                        top.linkTo(parent.top, margin = 8.dp)
                        height = Dimension.value(66.dp)
                        centerHorizontallyTo(parent)
                    }
            )
            Text(
                text = stringResource(R.string.header_ram_used),
                modifier = Modifier.constrainAs(usedTitle){
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(line.end, margin = 20.dp)
                },
                color = ColorPalette.paletteColor31,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
            Text(
                text = activity.viewModel.resolveDisplayName(ramState.value.use),
                modifier = Modifier.constrainAs(usedValue){
                    top.linkTo(usedTitle.bottom, margin = 20.dp)
                    start.linkTo(line.end, margin = 20.dp)
                },
                color = ColorPalette.paletteColor31,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            Text(
                text = ramState.value.use.sizeBinary.suffix,
                modifier = Modifier.constrainAs(usedUnit){
                    top.linkTo(usedValue.bottom, margin = 2.dp)
                    bottom.linkTo(line.bottom, margin = (-4).dp)
                    start.linkTo(line.end, margin = 20.dp)
                },
                color = ColorPalette.paletteColor31,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )

        }
        // Notifies the owner only when the helper set changed, so an ordinary value update does
        // not trigger the callback.
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
