/*
 * Shows a full-screen dialog fragment telling the user the folder is empty, drawn entirely with
 * Compose. onCreate fixes the window style before the dialog exists, and onCreateView returns a
 * ComposeView that renders a centred card with the message and an OK button. Pressing OK dismisses
 * the fragment and then runs EmptyFilesCloseAction with this fragment.
 */
package com.cyritix.froobly.mad.function.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.theme.ColorPalette
import com.cyritix.froobly.mad.function.util.compose.clickAlpha

// 展示无文件对话框
class EmptyFilesDialog : DialogFragment() {
    /** The page that showed the dialog (a files.ui.FileItemListener); EmptyFilesCloseAction reads it. */
    var listener: DialogMarker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(STYLE_NORMAL, R.style.AppFullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext is valid here because onCreateView only runs while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            setContent {
                emptyFilesContent()
            }
        }
    }

    @Composable
    fun emptyFilesContent() {
        // The outer Box fills the window and centres the card vertically and horizontally.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Padding is applied before fillMaxWidth and background, so the card's painted area is
            // inset 14dp on each side. On a 360dp-wide screen, the card is 332dp wide.
            Column(
                Modifier
                    .padding(horizontal = 14.dp)
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.paletteColor22,
                        shape = RoundedCornerShape(16.dp)
                    ),
                verticalArrangement = Arrangement.Top
            ) {
                // The title sits 20dp below the card top and 20dp in from each side.
                Text(
                    text = stringResource(R.string.app_this_folder_is_empty),
                    Modifier
                        .padding(top = 20.dp)
                        .padding(horizontal = 20.dp),
                    color = ColorPalette.paletteColor02,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp
                )

                // The button is 48dp tall, with 48dp above it and 20dp below it inside the card.
                // Its click calls dismiss() before constructing and invoking
                // EmptyFilesCloseAction, so the action runs after the dismissal has been
                // requested.
                Box(
                    modifier = Modifier
                        .padding(top = 48.dp, bottom = 20.dp)
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color(0xFF005CFF),
                                    Color(0xFF00ECEA)
                                )
                            ),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clickAlpha(onClick = { dismiss(); EmptyFilesCloseAction(this@EmptyFilesDialog)() }),
                    contentAlignment = Alignment.Center
                ) {
                    // The label uses the same palette colour as the title text.
                    Text(
                        text = stringResource(R.string.app_ok),
                        color = ColorPalette.paletteColor02,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
