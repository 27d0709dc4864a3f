package com.cyritix.froobly.mad

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.AppServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (`mvn test -Dtest=StartApp`, see README): Robolectric creates MApp from the
 * manifest; the launcher activity of the manifest is started and runs on to the next screens, twice
 * (a fresh install, then a second start). Each screen is written as a PNG into target/screens and
 * its activity's name is printed. The stand-in app server runs on 127.0.0.1 meanwhile.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    private val app = ApplicationProvider.getApplicationContext<MApp>()
    private val dir = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        val server = AppServer.start(AppServer.DEFAULT_PORT)
        try {
            runFromLauncher("first")
            runFromLauncher("second")
        } finally {
            server.stop()
        }
    }

    private fun runFromLauncher(run: String) {
        println("== $run start")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 0
        while (intent != null && step < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(type, intent).setup()
            controller.windowFocusChanged(true)
            idle(Duration.ofSeconds(2))
            snap(controller.get(), "${run}_${step}_${type.simpleName}")
            println(type.name)
            // Let the screen run on until it opens the next one (bounded time).
            var next: Intent? = shadowOf(app).nextStartedActivity
            var waited = 0
            while (next == null && waited < MAX_WAIT_STEPS) {
                idle(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
                waited++
            }
            intent = next
            step++
        }
    }

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun snap(activity: Activity, name: String) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(File(dir, "$name.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 4
        const val MAX_WAIT_STEPS = 120
    }
}
