package com.cyritix.froobly.mad

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import com.cyritix.froobly.mad.function.splash.guide.NoobGuideActivity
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
        // The device's storage and memory (Robolectric's report nothing): 64 GB with a quarter
        // free, 4 GB of RAM with 1.5 GB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_000_000, 4_000_000, 4_000_000)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 4L shl 30
            availMem = 3L shl 29
        })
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
            // Let the screen run on until it opens the next one (bounded time); a screen that waits
            // for the user gets the tap a user gives it.
            val tap = TAPS[type]
            var next = waitForNext(if (tap == null) MAX_WAIT_STEPS else TAP_AFTER_STEPS)
            if (next == null && tap != null) {
                println("  tap \"${app.getString(tap)}\"")
                ComposeNodes.click(controller.get(), app.getString(tap))
                next = waitForNext(MAX_WAIT_STEPS)
            }
            intent = next
            step++
        }
    }

    private fun waitForNext(steps: Int): Intent? {
        var next: Intent? = shadowOf(app).nextStartedActivity
        var waited = 0
        while (next == null && waited < steps) {
            idle(Duration.ofMillis(500))
            next = shadowOf(app).nextStartedActivity
            waited++
        }
        return next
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
        const val TAP_AFTER_STEPS = 10

        /** The button a user taps on a screen that does not move on by itself. */
        val TAPS = mapOf(NoobGuideActivity::class.java to R.string.new_guide_start)
    }
}
