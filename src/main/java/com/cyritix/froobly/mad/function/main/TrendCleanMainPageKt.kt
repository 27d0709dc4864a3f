/*
 * Builds the main home screen in Jetpack Compose: a full-screen background image under a fixed
 * title row, then a scrolling column with the memory-use card, the function list and the file-scan
 * section. Each composable reads the shared view model through MainActivity.localViewModel, and
 * each click handler is a value returned by a factory (JunkRemoveClick, FunctionItemClick,
 * TitleSettingsClick, NoFilePermissionClick) given the current context and/or view model. The
 * file-scan section starts with the permission prompt and switches to FileManagerList once
 * hasStoragePermission turns true; in this file that flag is only handed to FileManagerEffect. The
 * functionItems list pairs each entry's icon, label and action text with a FunctionType.
 */
package com.cyritix.froobly.mad.function.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.base.FunctionType
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.clickAlpha
import com.cyritix.froobly.mad.function.util.compose.fitSystemWindowSpace

@Composable
fun FileManager() {
	val navController = MainActivity.navigator
	val mainViewModel = MainActivity.localViewModel.current
	
	val context = LocalContext.current
	val lifecycleOwner = LocalLifecycleOwner.current
	// Starts false, so the permission prompt is what shows first; remember keeps the same state
	// object across recompositions so the effect and the check below share it.
	val hasStoragePermission = remember { mutableStateOf(false) }
	val inspectionMode = LocalInspectionMode.current
	
	// The effect restarts only when mainViewModel changes, although FileManagerEffect is called
	// again on every composition; a new lifecycleOwner or context alone does not dispose and rerun
	// it.
	DisposableEffect(mainViewModel, FileManagerEffect(lifecycleOwner, mainViewModel, hasStoragePermission, inspectionMode, context))
	
	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top
	) {
		
		Text(
			modifier = Modifier.padding(start = 18.dp, top = 13.dp, bottom = 18.dp),
			text = stringResource(id = R.string.title_trend_file_scan),
			color = Color.White,
			fontSize = 22.sp,
			fontWeight = FontWeight.Medium
		)
		// Reading .value here subscribes the column, so when the flag changes it recomposes and
		// swaps the prompt for the file list in place.
		if (hasStoragePermission.value) {
			FileManagerList()
		} else {
			NoFilePermission()
		}
	}
}

@Composable
fun FunctionList() {
	// BoxWithConstraints exposes the available width to TrendCleanMainPageLambda1, which lays out
	// the entries inside it.
	BoxWithConstraints(modifier = Modifier.fillMaxWidth(), content = TrendCleanMainPageLambda1)
}

@Composable
fun HomePage() {
	
	Box(
		modifier = Modifier.fillMaxSize()
	) {
		
		// Drawn first in the Box, so the column below paints on top of it; FillBounds stretches it
		// to the screen without keeping its aspect ratio.
		Image(
			painter = painterResource(
				id = R.drawable.bg_main_page
			),
			contentDescription = "background",
			modifier = Modifier.fillMaxSize(),
			contentScale = ContentScale.FillBounds
		)
		
		Column(
			modifier = Modifier.fillMaxSize(),
			verticalArrangement = Arrangement.Top
		) {
			
			// Called first in the column, so whatever height it takes sits above the title.
			fitSystemWindowSpace()
			
			Title()
			
			// Only this inner column scrolls; the title above stays in place while the cards move.
			Column(
				modifier = Modifier
					.fillMaxSize()
					.verticalScroll(rememberScrollState()),
				verticalArrangement = Arrangement.Top
			) {
				
				JunkRemove()
				
				FunctionList()
				
				FileManager()
			}
		}
	}
}

@Composable
fun JunkRemove() {
	val mainViewModel = MainActivity.localViewModel.current
	Row(
		modifier =
			Modifier
				.fillMaxWidth()
				.padding(horizontal = 18.dp)
				.padding(top = 18.dp)
				.height(134.dp)
				.clip(RoundedCornerShape(16.dp))
				.background(ColorPalette.paletteColor26)
				.border(
					width = 0.4.dp, color = ColorPalette.paletteColor08, shape = RoundedCornerShape(16.dp)
				),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top
	) {
		
		Column(
			modifier = Modifier
				.weight(1f)
				.fillMaxHeight(),
			verticalArrangement = Arrangement.Top,
		) {
			
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(start = 12.dp, top = 10.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Image(
					modifier = Modifier,
					painter = painterResource(id = R.drawable.ic_main_top_mem),
					contentDescription = ""
				)
				
				Text(
					modifier = Modifier.padding(start = 4.dp),
					text = stringResource(id = R.string.main_top_mem_use),
					color = ColorPalette.paletteColor02,
					fontSize = 16.sp,
					fontWeight = FontWeight.Medium,
					textAlign = TextAlign.Center
				)
			}
			
			// Reading the state's value ties this card to the view model, so a new size recomposes
			// the bar and its use/total label.
			val totalSize = mainViewModel.totalSizeState.value
			
			Box(
				modifier =
					Modifier
						.fillMaxWidth()
						.padding(start = 12.dp, top = 22.dp, end = 15.dp)
						.height(26.dp)
						.background(
							color = ColorPalette.paletteColor27,
							shape = RoundedCornerShape(16.dp)
						)
			) {
				
				Row(
					modifier = Modifier
						.fillMaxSize()
						.padding(2.dp)
				) {
					// The fill and the gap split the bar as percent : (100 - percent), so percent
					// is on a 0–100 scale. For example, 37 gives the gradient 37% of the inner
					// width. Both weights have to be positive, so percent is kept inside (0, 100).
					var percent = totalSize.percent.toFloat()
					// A weight has to be positive
					if (percent < 0.001f) {
						percent = 0.001f
					}
					// For example a percent of 120 becomes 99.999, leaving the gap spacer a weight
					// of 0.001 so the bar shows as full.
					if (percent > 99.999f) {
						percent = 99.999f
					}
					
					// clip comes before background so the gradient is drawn with rounded ends; the
					// width shared out is the row's after its 2 dp padding.
					Spacer(
						modifier =
							Modifier
								.fillMaxHeight()
								.weight(percent)
								.clip(RoundedCornerShape(16.dp))
								.background(
									brush = Brush.horizontalGradient(
										colors = listOf(
											ColorPalette.paletteColor28,
											ColorPalette.paletteColor29
										)
									)
								)
					)
					
					Spacer(
						modifier =
							Modifier
								.fillMaxHeight()
								.weight(100 - percent)
					)
				}
				
				// Declared after the bar row, so the label is drawn centred over the filled part
				// of the bar.
				Text(
					modifier = Modifier.align(Alignment.Center),
					text = "${totalSize.use.text}/${totalSize.total.text}"
					,
					color = ColorPalette.paletteColor02,
					fontSize = 12.sp,
					fontWeight = FontWeight.Medium
				)
			}
			
			Text(
				modifier = Modifier.padding(start = 12.dp, top = 7.dp),
				text = stringResource(id = R.string.main_top_mem_desc),
				color = ColorPalette.paletteColor02,
				fontSize = 12.sp
			)
		}
		
		// fillMaxHeight with aspectRatio(1f) makes the button a square whose side equals the
		// card's 134 dp height, and the left column's weight takes the rest of the width.
		Box(
			modifier = Modifier
				.fillMaxHeight()
				.aspectRatio(1.0f)
				.clickAlpha(
					onClick = JunkRemoveClick(LocalContext.current,mainViewModel)
				)
			,
			contentAlignment = Alignment.Center
		) {
			// The background image is drawn first and the Text after it, so the label sits over
			// the image.
			Image(
				modifier =
					Modifier
						.fillMaxSize(),
				painter = painterResource(id = R.drawable.bg_main_page_top_mem_free),
				contentDescription = "junk remover",
				contentScale = ContentScale.FillBounds
			)
			Text(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 30.dp),
				text = stringResource(id = R.string.go_clear),
				color = ColorPalette.paletteColor02, fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
				lineHeight = 22.sp
			)
		}
	}
}

@Composable
fun NoFilePermission() {
	val context = LocalContext.current
	
	// Modifier order sets the spacing: the first paddings are margins outside the rounded card,
	// while the last padding, after clip, background and border, is inner spacing around the
	// content.
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = 18.dp)
			.padding(bottom = 32.dp)
			.clip(RoundedCornerShape(16.dp))
			.background(ColorPalette.paletteColor26)
			.border(
				width = 0.4.dp, color = ColorPalette.paletteColor08, shape = RoundedCornerShape(16.dp)
			)
			.padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 20.dp),
		verticalArrangement = Arrangement.Top
	) {
		
		Text(
			modifier = Modifier
				.fillMaxWidth()
				.padding(bottom = 18.dp),
			text = stringResource(R.string.scan_permission_label),
			color = ColorPalette.paletteColor09,
			fontSize = 16.sp
		)
		
		// The gradient button uses the same two palette colours as the memory bar's fill.
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(48.dp)
				.clip(RoundedCornerShape(10.dp))
				.background(
					brush = Brush.horizontalGradient(
						colors = listOf(
							ColorPalette.paletteColor28,
							ColorPalette.paletteColor29
						)
					)
				)
				.clickAlpha(
					onClick = NoFilePermissionClick(context)
				),
			contentAlignment = Alignment.Center
		) {
			Text(text = stringResource(R.string.scan_permission_btn), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Medium)
			
			// The composition loads asynchronously, so composition.value is null at first and
			// LottieAnimation draws nothing until it is ready.
			val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.rotate_light))
			// Drawn after the label, so the animation plays over the button text; Int.MAX_VALUE
			// iterations make it loop for as long as it is shown.
			LottieAnimation(
				composition = composition.value,
				modifier = Modifier
					.fillMaxWidth()
					.fillMaxHeight(),
				iterations = Int.MAX_VALUE,
				contentScale = ContentScale.Crop
			)
		}
	}
}

@Composable
fun Title() {
	val mainViewModel = MainActivity.localViewModel.current
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(top = 15.dp)
			.padding(horizontal = 18.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		
		Text(
			modifier = Modifier.weight(1f),
			text = stringResource(
				id = R.string.app_main_title
			),
			color = Color.White,
			fontSize = 22.sp,
			fontWeight = FontWeight.Medium
		)
		
		// clickAlpha is applied before the 2 dp padding, so the padding counts as part of the tap
		// area around the icon.
		Image(
			modifier = Modifier
				.clickAlpha(
					onClick = TitleSettingsClick(mainViewModel)
				)
				.padding(2.dp),
			painter = painterResource(id = R.drawable.ic_main_setting),
			contentDescription = "setting"
		)
		
	}
}

@Composable
fun FunctionItem(modifier: Modifier = Modifier, item: FunctionItem) {
	val mainViewModel = MainActivity.localViewModel.current
	Column(
		modifier =
			Modifier
				.padding(top = 12.dp)
				.then(modifier)
				.background(
					color = ColorPalette.paletteColor26,
					shape = RoundedCornerShape(16.dp)
				)
				.border(
					width = 0.4.dp, color = ColorPalette.paletteColor08,
					shape = RoundedCornerShape(16.dp)
				),
		verticalArrangement = Arrangement.Top
	) {
		
		// The two weighted spacers share the card's leftover height 12:15; for example 54 dp left
		// over gives 24 dp above the icon and 30 dp below the name. This only works when the
		// caller gives the card a bounded height.
		Spacer(modifier = Modifier.weight(12.0f))
		
		Image(
			modifier =
				Modifier
					.padding(start = 12.dp)
					.size(36.dp),
			painter = painterResource(id = item.icResId),
			contentDescription = "icon",
			contentScale = ContentScale.FillBounds
		)
		
		// A single line with an ellipsis keeps long names from pushing the action button out of
		// the card.
		Text(
			modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 10.dp),
			text = stringResource(id = item.nameResId),
			color = ColorPalette.paletteColor02, fontSize = 14.sp,
			fontWeight = FontWeight.Medium,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)
		
		Spacer(modifier = Modifier.weight(15.0f))
		
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.clickAlpha(
					onClick = FunctionItemClick(LocalContext.current, mainViewModel,item)
				),
			contentAlignment = Alignment.Center
		) {
			
			Image(
				modifier = Modifier,
				painter = painterResource(id = R.drawable.bg_main_page_function),
				contentDescription = "function icon"
			)
			
			Text(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 30.dp),
				text = stringResource(id = item.actionResId),
				color = ColorPalette.paletteColor02,
				fontSize = 14.sp,
				fontWeight = FontWeight.Medium,
				textAlign = TextAlign.Center,
				lineHeight = 22.sp
			)
		}
	}
}

/**
 * Each entry holds an icon, a name string, an action string, a FunctionType and a Boolean that is
 * true only for the first two entries; the list is a top-level mutable ArrayList.
 */
val functionItems = arrayListOf<FunctionItem>(
	FunctionItem(R.drawable.ic_main_wechat, R.string.main_applet_clear, R.string.go_clear, FunctionType.WHAT_APPS_CLEAN,true),
	FunctionItem(R.drawable.ic_main_tiktok, R.string.main_func_1_tk, R.string.go_clear, FunctionType.TIKTOK_CLEAN,true),
	
	FunctionItem(R.drawable.ic_main_app_usage, R.string.title_trend_app_usage, R.string.go_query, FunctionType.APP_USAGE, false),
	FunctionItem(R.drawable.ic_main_notification_clear, R.string.title_notify_clean, R.string.go_clear, FunctionType.NOTIFY_CLEAN, false),
	FunctionItem(R.drawable.ic_main_device_info, R.string.main_device_info, R.string.go_query, FunctionType.DEVICE_INFO, false),
	FunctionItem(R.drawable.ic_main_trend_network_flow_monitoring, R.string.network_flow_monitor, R.string.go_query, FunctionType.FLOW_MONITOR, false)
)
