/*
 * Draws one 68dp rounded thumbnail tile of a file-category row, choosing what to show from the
 * runtime type of the list entry at the given index. Video media get a frame with a play icon over
 * it. Other entries are mapped once per entry, through remember, to an image model and a
 * placeholder resource. When the category holds more than four media, the final tile is blurred
 * and covered with a count. ItemsBuilder creates one instance and calls it for every index of the
 * lazy row.
 */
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
import androidx.compose.runtime.remember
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
import com.cyritix.froobly.mad.function.widget.BlurImage
import model.PhotoInfo
import java.io.File
import kotlin.jvm.internal.Lambda
import util.dpToPx

internal class ItemContent(
    private val items: List<Any?>,
    private val item: FileManagerFunItem,
    private val tmpList: List<Any?>
) : Lambda<Unit>(4), @Composable (LazyItemScope?, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope?, p2: Int) {
        // p2 is the lazy-row index and must be below items.size; from ItemsBuilder, items and
        // tmpList are the same list.
        val it = items[p2]
        // The tile at index 0 gets no start gap and the tile at index media.size - 1 gets no end
        // gap, so those tiles sit flush with the row's edges.
        val paddingStart = if (p2 == 0) 0.dp else 10.dp
        val paddingEnd = if (p2 == item.media.size - 1) 0.dp else 10.dp
        println("itemsIndexed type:$it")

        Column(modifier = Modifier.padding(start = paddingStart, end = paddingEnd), horizontalAlignment = Alignment.CenterHorizontally) {
            // The last tile of a longer list is blurred and overlaid with the count of the remaining files.
            val isLast = p2 == tmpList.size - 1 && item.media.size > 4
            Box {
                if (it is Medium && it.isVideo()) {
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // Only the overflow tile is blurred: 6dp converted to pixels, otherwise a
                        // radius of 0 leaves the frame sharp.
                        val blurRadius = if (isLast) dpToPx(6.dp).toInt() else 0
                        // The last argument passes the tile's 68dp edge, converted to pixels, as
                        // the requested size.
                        BlurImage(it.path, 0, Modifier.size(68.dp).clip(RoundedCornerShape(14.dp)), blurRadius, ContentScale.Crop, Size(
                            dpToPx(68.dp).toInt(), dpToPx(68.dp).toInt()))
                        // The play icon is left off the overflow tile, so only the count shows
                        // over it.
                        if (!isLast) {
                            Image(painterResource(2131231342), "", Modifier.size(26.dp), contentScale = ContentScale.Fit)
                        }
                    }
                } else {
                    // Image model and placeholder resource for the tile.
                    val (model, resId) = remember(it) {
                        // Media that are neither video nor image use their type icon as both model
                        // and placeholder; PhotoInfo loads from a file Uri with placeholder 0; an
                        // Int is used as a type code; anything else falls back to
                        // iconResForType(16).
                        when (it) {
                            is Medium -> if (!it.isVideo() && !it.isImage()) {
                                Pair(iconResForType(it.type), iconResForType(it.type))
                            } else {
                                Pair(it.path, iconResForType(it.type))
                            }
                            is PhotoInfo -> Pair(Uri.fromFile(File(it.path)), 0)
                            is DuplicateFile -> Pair(2131231691, 2131231691)
                            is Int -> Pair(iconResForType(it), iconResForType(it))
                            else -> Pair(iconResForType(16), iconResForType(16))
                        }
                    }
                    val blurRadius = if (isLast) dpToPx(6.dp).toInt() else 0
                    // Non-video tiles use FillBounds, stretching to the square, while video frames
                    // use Crop.
                    BlurImage(model, resId, Modifier.size(68.dp).clip(RoundedCornerShape(14.dp)), blurRadius, ContentScale.FillBounds, Size(
                        dpToPx(68.dp).toInt(), dpToPx(68.dp).toInt()))
                }
                // This is drawn after the image inside the same Box, so the count stacks on top of
                // it; with 10 media the tile reads 7.
                if (isLast) {
                    Box(modifier = Modifier.size(68.dp), Alignment.Center) {
                        Text(text = "${item.media.size - 3}", color = ColorPalette.paletteColor02, fontSize = 16.sp, textAlign = TextAlign.Center)
                    }
                }
            }
        }
    }
}
