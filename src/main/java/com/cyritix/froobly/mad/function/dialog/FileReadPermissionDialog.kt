/*
 * Shows a Compose dialog that explains why file read access is needed and offers one gradient
 * button to grant it. onCreateView hosts a ComposeView whose content comes from
 * FileReadPermissionContentSlot, which is given this fragment. PermissionContent lays out the
 * card: a title, a message, two icon-and-text rows and the button. The button's action also
 * receives the fragment, and the handled flag links it to onDismiss. If the dialog closes while
 * handled is still false and a holder is present, the holder's activity is finished. The
 * no-argument constructor leaves listener null, which turns that finish step off.
 */
package com.cyritix.froobly.mad.function.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.cyritix.froobly.mad.R
import com.cyritix.froobly.mad.function.files.ui.FileScanHolder
import com.cyritix.froobly.mad.function.theme.ColorPalette

/**
 * listener is a constructor property. It is not stored in the fragment's arguments, so it does not
 * survive the fragment being recreated.
 */
class FileReadPermissionDialog(val listener: FileScanHolder?) : DialogFragment() {

    /**
     * Starts false and is never reset here. Once it is true, any later dismissal of this instance
     * skips the finish.
     */
    var handled: Boolean = false
    /**
     * This is the constructor the fragment framework uses to recreate the dialog. The recreated
     * instance has a null listener, so it never finishes the holder's activity.
     */
    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom theme is set here because setStyle only takes effect if it is called before
        // the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogCustom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No XML layout is inflated. The whole dialog body is the Compose content set on this
        // view.
        return ComposeView(requireContext()).apply {
            setContent {
                // The slot gets this fragment instance. PermissionContent is public, so code
                // outside the class can call it.
                FileReadPermissionContentSlot(this@FileReadPermissionDialog).Content()
            }
        }
    }

    @Composable
    fun PermissionContent() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 14.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.paletteColor22, RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top,
            ) {
                Text(
                    text = stringResource(R.string.file_read_permission_dialog_title),
                    modifier = Modifier.padding(top = 23.dp).padding(horizontal = 20.dp),
                    color = ColorPalette.paletteColor02,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(R.string.file_read_permission_dialog_message),
                    modifier = Modifier.padding(top = 6.dp).padding(horizontal = 20.dp),
                    color = ColorPalette.paletteColor02,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
                // Each row pads its 16dp icon 2dp from the top, so the icon lines up with the
                // first line of text when the text wraps.
                Row(
                    modifier = Modifier.padding(top = 16.dp).padding(horizontal = 20.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_tick),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .size(16.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = stringResource(R.string.file_read_permission_dialog_line1),
                        modifier = Modifier.padding(start = 8.dp, end = 20.dp),
                        color = ColorPalette.paletteColor02,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Left
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 10.dp).padding(horizontal = 20.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_file_read_permission_line2),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 2.dp)
                            .size(16.dp),
                        contentScale = ContentScale.Fit
                    )
                    Text(
                        text = stringResource(R.string.file_read_permission_dialog_line2),
                        modifier = Modifier.padding(start = 8.dp, end = 20.dp),
                        color = ColorPalette.paletteColor02,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Left
                    )
                }
                // The allow button is 48dp tall with a 24dp corner radius, which is exactly half
                // its height, so both ends are fully round. The gradient runs left to right across
                // three colours.
                Box(
                    modifier = Modifier.padding(top = 34.dp, bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .background(Brush.horizontalGradient(listOf(
                            Color(0xFFFC35FC),
                            Color(0xFF533CFF),
                            Color(0xFF32DDFF)
                        )), RoundedCornerShape(24.dp))
                        // Marks the request as handled so dismissing does not finish the host, then
                        // asks for the permission.
                        .clickable(onClick = GrantStoragePermissionAction(this@FileReadPermissionDialog)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.file_read_permission_dialog_allow_button),
                        color = ColorPalette.paletteColor02,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Runs on every dismissal. Whether the holder's activity is finished depends on the handled
     * flag, the holder, and this fragment's host activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing without handling the permission finishes the host activity
        listener?.let {
            // With the holder present and the button never pressed, the holder's activity is
            // finished, unless the dialog is only being torn down for a configuration change.
            if(!handled && this@FileReadPermissionDialog.activity?.isChangingConfigurations != true)
                // The activity finished here is the holder's activity, not the one read in the
                // check above.
                it.activity.finish()
        }
    }
}
