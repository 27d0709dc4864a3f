package com.cyritix.froobly.mad.function.main

import android.net.Uri
import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyritix.froobly.mad.function.files.core.models.DuplicateFile
import com.cyritix.froobly.mad.function.files.core.models.Medium
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.widget.blurImage
import photo.PhotoInfo
import java.io.File
import kotlin.jvm.internal.Lambda
import util.dpToPx

internal class ItemContent(
    private val items: List<Any?>,
    private val item: FileManagerFunItem,
    private val tmpList: List<Any>
) : Lambda<Unit>(4), Function4<LazyItemScope?, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: LazyItemScope?, p2: Int, p3: Composer?, p4: Int) {
        var p4 = p4
        // The low three bits describe p1: if they are still 0 (unknown), record 4 for changed or 2
        // for unchanged.
        if (p4 and 0xe == 0) {
            p4 = p4 or if (p3!!.changed(p1)) 4 else 2
        }
        // The next three bits describe the index p2: 32 if it changed, 16 if it is the same.
        if (p4 and 0x70 == 0) {
            p4 = p4 or if (p3!!.changed(p2)) 32 else 16
        }
        // 146 = 2 + 16 + 128, so every slot under the 0x2db mask is marked unchanged; only then,
        // and only if the composer allows, is the tile skipped.
        if (p4 and 0x2db == 146 && p3!!.skipping) {
            p3.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-1091073711, p4, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
        }
        // ItemsBuilder passes the same list as both the size and items, so p2 is always in range
        // here.
        val it = items[p2]
        // The first and last tiles get no outer gap. The end check uses item.media.size, so when
        // tmpList is shorter, the final tile shown keeps its 10.dp end padding.
        val paddingStart = if (p2 == 0) 0.dp else 10.dp
        val paddingEnd = if (p2 == item.media.size - 1) 0.dp else 10.dp
        println("itemsIndexed type:$it")

        Column(modifier = Modifier.padding(start = paddingStart, end = paddingEnd), horizontalAlignment = Alignment.CenterHorizontally) {
            // The last tile of a longer list is blurred and overlaid with the count of the remaining files.
            val isLast = p2 == tmpList.size - 1 && item.media.size > 4
            Box {
                if (it is Medium && it.isVideo()) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // The radius is in pixels: 6.dp converted for the overlay tile, and 0 for
                        // every other tile.
                        val blurRadius = if (isLast) dpToPx(6.dp).toInt() else 0
                        // The requested size equals the 68.dp tile in pixels, matching the clipped
                        // box.
                        blurImage(it.path, 0, Modifier.size(68.dp).clip(RoundedCornerShape(14.dp)), blurRadius, ContentScale.Crop, Size(
                            dpToPx(68.dp).toInt(), dpToPx(68.dp).toInt()))
                        // The play icon appears only on tiles without the count overlay.
                        if (!isLast) {
                            Image(painterResource(2131231342), "", Modifier.size(26.dp), contentScale = ContentScale.Fit)
                        }
                    }
                } else {
                    // Image model and placeholder resource for the tile.
                    val (model, resId) = remember(it) {
                        // A Medium that is neither video nor image uses its type icon as both
                        // model and placeholder. An Int is taken as a type code, and any other
                        // item falls back to code 16's icon.
                        when (it) {
                            is Medium -> if (!it.isVideo() && !it.isImage()) {
                                Pair(it.type.getIconId(), it.type.getIconId())
                            } else {
                                Pair(it.path, it.type.getIconId())
                            }
                            is PhotoInfo -> Pair(Uri.fromFile(File(it.content)), 0)
                            is DuplicateFile -> Pair(2131231691, 2131231691)
                            is Int -> Pair(it.getIconId(), it.getIconId())
                            else -> Pair(16.getIconId(), 16.getIconId())
                        }
                    }
                    val blurRadius = if (isLast) dpToPx(6.dp).toInt() else 0
                    blurImage(model, resId, Modifier.size(68.dp).clip(RoundedCornerShape(14.dp)), blurRadius, ContentScale.FillBounds, Size(
                        dpToPx(68.dp).toInt(), dpToPx(68.dp).toInt()))
                }
                if (isLast) {
                    Box(modifier = Modifier.size(68.dp), Alignment.Center) {
                        // Shows media.size minus 3; with 9 files the label reads 6. Because isLast
                        // needs more than 4 files, the label is at least 2.
                        Text(text = "${item.media.size - 3}", color = ColorPalette.paletteColor02, fontSize = 16.sp, textAlign = TextAlign.Center)
                    }
                }
            }
        }
        // Closes the trace section opened above, under the same check.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
