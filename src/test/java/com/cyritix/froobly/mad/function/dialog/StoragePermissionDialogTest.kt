/*
 * Checks that StoragePermissionDialog's two controls lead to different results: the close control
 * goes to clickListener and the action calls the confirm lambda. Each tap uses a freshly shown
 * dialog, because the first is dismissed by its listener.
 */
package com.cyritix.froobly.mad.function.dialog

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cyritix.froobly.mad.Touch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The storage prompt's close leaves the grant alone; only its action confirms. */
@RunWith(AndroidJUnit4::class)
class StoragePermissionDialogTest {

    @Test
    fun closeHandsOverToTheClickListenerAndAllowConfirms() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = 0
        var closed = 0
        // Builds and shows a new dialog each call; extra_show_close turns on the close control,
        // and idling the looper commits the fragment so binding is ready.
        fun show() = StoragePermissionDialog { confirmed++ }.apply {
            arguments = bundleOf("extra_show_close" to true)
            clickListener = android.view.View.OnClickListener { closed++; dismiss() }
            show(activity.supportFragmentManager, "AllFileReadPermissionDialog")
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Tapping subtitleText only counts as a close; the confirm lambda must not run.
        Touch.tap(show().binding.subtitleText)
        assertEquals(0, confirmed)
        assertEquals(1, closed)

        // Tapping titleText on a second dialog confirms, and the close count stays at 1.
        Touch.tap(show().binding.titleText)
        assertEquals(1, confirmed)
        assertEquals(1, closed)
    }
}
