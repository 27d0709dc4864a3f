/*
 * Shows that BlurImage draws the loaded photo even without a working blur. The test writes a solid
 * red 40×40 PNG to files and composes BlurImage at 40 dp. It renders the content view into a
 * bitmap and reads its centre pixel. That pixel is transparent before loading, and the test polls
 * until it turns opaque and then expects exact red.
 */
package com.cyritix.froobly.mad.function.widget

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The home tiles' blurred photo: where RenderScript cannot run, the loaded photo still shows. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlurImageTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun loadedPhotoReplacesTheEmptySpace() {
        val photo = File(ApplicationProvider.getApplicationContext<android.content.Context>().filesDir, "red.png")
        // A solid colour keeps the centre red whether or not a blur is applied.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        compose.setContent {
            BlurImage(photo.path, 0, Modifier.size(40.dp), 10, ContentScale.Crop, android.util.Size(40, 40))
        }
        // centre() draws the whole content view and reads the point 20 dp in from the top left,
        // the middle of the 40 dp box. At density 2.0 that is pixel (40, 40).
        fun centre(): Int {
            val view = compose.activity.findViewById<android.view.View>(android.R.id.content)!!
            val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(shot))
            val middle = (20 * view.resources.displayMetrics.density).toInt()
            return shot.getPixel(middle, middle)
        }
        // Alpha 0 means nothing has been drawn there yet.
        assertEquals(0, Color.alpha(centre()))
        // The loop allows up to 100 rounds of main looper and Compose idle, with 50 ms of real
        // time for loading off the main thread. It stops once the pixel has any alpha.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            if (Color.alpha(centre()) != 0) break
            Thread.sleep(50)
        }
        assertEquals(Color.RED, centre())
    }
}
