/*
 * Renders the view model's time ranges as a rounded card holding one TimeItem row per range label
 * id. Each row receives its position as value and a click handler built from the view model. The
 * last row is flagged to hide its bottom part.
 */
package com.cyritix.froobly.mad.function.appusage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class AppUsageTimeListContent(val viewmodel: AppUsageViewmodel)
{

	@Composable
	@UiComposable
	fun invoke(animatedVisibilityScope: AnimatedVisibilityScope)
				{
 					Column(Modifier,
						Arrangement.Top,
						Alignment.CenterHorizontally)
					{
						// The inner card sits 32 dp below the top, spans the full width, and is
						// drawn on a coloured background with 6 dp rounded corners.
						Column(Modifier.padding(
							top = 32.dp)
							.fillMaxWidth()
							.background(Color(0xFF2B3669),
							RoundedCornerShape(6.0.dp)),
							Arrangement.Top,
							Alignment.CenterHorizontally)
									{
										// Leaves an 8 dp gap at the top of the card before the
										// first row.
										Spacer(Modifier.padding(
											top = 8.0.dp))

										// Rows follow rangeLabelIds order, so value equals
										// position; with four ids only index 3 gets hideBottom,
										// and an empty list leaves just the spacer.
										viewmodel.rangeLabelIds.forEachIndexed{
												index,i -> 
												TimeItem(title = i,
												value = index,
												hideBottom = index == viewmodel.rangeLabelIds.size - 1,
												onClick = TimeListItemClick(viewmodel))
											}
									}
					}
 				}
}
