package com.cyritix.froobly.mad.function.main

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.app.ActivityCompat
import app.util.AppUtils
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.util.AppUtil
import com.cyritix.froobly.mad.function.util.SizeText
import kotlinx.coroutines.delay
import model.PhotoInfo

// The parts ManagerPage.kt's one-key clean page (MainManagerPage, OtherClean, GarbageCleanPage)
// is built from. Nothing in the app shows that page; the home screen uses FileManagerList only.

/** Medium type codes of the categories the one-key clean adds up. */
const val FOLD_APK = 64
const val FOLD_VIDEO = Medium.TYPE_VIDEO
const val FOLD_AUDIO = Medium.TYPE_AUDIO

/** The Medium type code of a home category, from its id. */
val FileManagerFunItem.fileType: Int
    get() = when (id) {
        "media_type_image", "media_photo_privacy", "media_type_similar_image" -> Medium.TYPE_IMAGE
        "media_type_video" -> Medium.TYPE_VIDEO
        "media_type_audio" -> Medium.TYPE_AUDIO
        "media_type_doc" -> Medium.TYPE_DOCUMENT
        else -> Medium.TYPE_OTHER
    }

/** Bytes of the files a category holds (placeholders count 0). */
val FileManagerFunItem.size: Long
    get() = media.sumOf {
        when (it) {
            is Medium -> it.size
            is DuplicateFile -> it.size
            is PhotoInfo -> it.size
            else -> 0L
        }
    }

/** A byte count as 1024-based number and unit. */
val Long.sizeBinary: SizeText get() = AppUtil.toSizeInfo(this).sizeBinary

val Long.suffix: String get() = sizeBinary.suffix

/** Media-store access: the storage permission. */
object Permissions {
    fun isMediaStoreAuthorized(context: Context): Boolean = AppUtils.hasStoragePermission(context)

    /** Whether the permission prompt was already asked for since the app started. */
    private var requested = false

    /** Asks for the storage permission; once it was refused for good, [openSettings] runs instead. */
    fun pickMediaStore(context: Context, openSettings: () -> Unit) {
        val permission = android.Manifest.permission.READ_EXTERNAL_STORAGE
        if (context is Activity && (!requested || ActivityCompat.shouldShowRequestPermissionRationale(context, permission))) {
            requested = true
            ActivityCompat.requestPermissions(context, arrayOf(permission), 0)
        } else {
            openSettings()
        }
    }
}

object IntentBuilder {
    /** The system page of this app's settings, where its storage access is granted. */
    fun manageAppStorage(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}

@Composable
fun ProgressIndicator(modifier: Modifier, indicatorColor: Color) {
    CircularProgressIndicator(modifier = modifier, color = indicatorColor)
}

@Composable
fun FocusNodeScrollBox(modifier: Modifier, lazyRecyclerState: LazyListState, content: @Composable () -> Unit) {
    Box(modifier = modifier) {
        content()
    }
}

/** A thin thumb at the right edge showing which part of the list is on screen. */
@Composable
fun RecyclerScrollbarLayout(modifier: Modifier, scrollState: LazyListState) {
    Canvas(modifier = modifier) {
        val total = scrollState.layoutInfo.totalItemsCount
        val visible = scrollState.layoutInfo.visibleItemsInfo.size
        if (total == 0 || visible >= total) return@Canvas
        val thumb = size.height * visible / total
        val top = (size.height - thumb) * scrollState.firstVisibleItemIndex / (total - visible).coerceAtLeast(1)
        drawRect(
            color = Color(0x66FFFFFF),
            topLeft = Offset(size.width - 3.dp.toPx(), top.coerceAtMost(size.height - thumb)),
            size = Size(3.dp.toPx(), thumb)
        )
    }
}

/** A button drawn with [backgroundBrush], and with [focusBackgroundBrush] while pressed. */
@Composable
fun FocusNodeCommonButton(
    modifier: Modifier,
    backgroundCornerSize: Dp,
    focusBackgroundCornerSize: Dp,
    setOnClickListener: () -> Unit,
    backgroundBrush: Brush,
    focusBackgroundBrush: Brush,
    content: @Composable () -> Unit
) {
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    val corner = if (pressed) focusBackgroundCornerSize else backgroundCornerSize
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(corner))
            .background(if (pressed) focusBackgroundBrush else backgroundBrush)
            .clickable(interactionSource = interaction, indication = null, onClick = setOnClickListener)
    ) {
        content()
    }
}

/** The clean ring: a track, and an arc that sweeps with [progress] (0..1) once a clean starts. */
@Composable
fun GarbageCleanCircle(
    modifier: Modifier,
    progress: () -> Float,
    startClean: State<Boolean>,
    finishClean: State<Boolean>
) {
    Canvas(modifier = modifier.size(220.dp)) {
        val stroke = 10.dp.toPx()
        drawCircle(color = Color(0x33FFFFFF), style = Stroke(width = stroke))
        if (startClean.value || finishClean.value) {
            drawArc(
                color = Color(0xFF05DEEC),
                startAngle = -90f,
                sweepAngle = 360f * (if (finishClean.value) 1f else progress()),
                useCenter = false,
                topLeft = Offset(stroke / 2, stroke / 2),
                size = Size(size.width - stroke, size.height - stroke),
                style = Stroke(width = stroke, cap = StrokeCap.Round)
            )
        }
    }
}

/** Steps a fraction from 0 to 1 in [repeatCount] steps [delayTime] ms apart, through [interpolator]. */
class Angular(
    private val fraction: (Float) -> Unit,
    private val interpolator: TimeInterpolator,
    private val delayTime: Long,
    private val repeatCount: Int
) {
    suspend fun run() {
        val steps = repeatCount.coerceAtLeast(1)
        for (i in 1..steps) {
            delay(delayTime)
            fraction(if (i == steps) 1f else interpolator.getInterpolation(i / steps.toFloat()))
        }
    }
}

object AnimateValue {
    /** The junk size left while a clean runs: from [end] bytes down to 0 as the progress goes to 1. */
    class GarbageCleanSize(private val start: Float, private val end: Long) {
        val sizeResult: MutableState<Long> = mutableStateOf(end)

        /** The layout the value is shown in; the value itself needs nothing from it. */
        fun add(scope: ConstraintLayoutScope) {
        }

        fun calc(progress: Float) {
            sizeResult.value = (end * (1f - start - progress).coerceIn(0f, 1f)).toLong()
        }

        fun clear() {
            sizeResult.value = 0L
        }
    }
}
