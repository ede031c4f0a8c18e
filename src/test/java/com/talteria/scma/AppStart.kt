package com.talteria.scma

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import backend.BackendStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start command: `mvn test -Dtest=AppStart`. Robolectric plays the device: the
 * backend stand-in starts on the loopback port, Android starts MainApp from the manifest and then
 * the launcher activity; once the splash delay has passed, the screen the app lands on is printed
 * and saved as target/app-start.png (the printed lines also go to target/app-start.txt). (The class name keeps it out of the plain `mvn test` run.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    /** What the run reports, also written to target/app-start.txt (the test output is mixed with the app's log). */
    private val report = StringBuilder()

    private fun say(line: String) {
        println(line)
        report.append(line).append('\n')
    }

    @Test
    fun start() {
        BackendStub.start()
        // The device's keystore: Robolectric has no "AndroidKeyStore" provider, the stand-in serves it.
        AndroidKeyStoreProvider.install()
        val app = RuntimeEnvironment.getApplication()
        say("Application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        say("Launcher: ${splash.javaClass.simpleName}")
        settle(Duration.ofSeconds(6))
        val next = shadowOf(splash).nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        settle(Duration.ofSeconds(3))
        say("Landed on: ${screen.javaClass.simpleName}")
        val root = screen.window.decorView
        // Twice: lists lay out their rows in the pass after the one that sizes them.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, WIDTH, HEIGHT)
        }
        printTexts(root)
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/app-start.png")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        say("Screenshot: ${out.absolutePath}")
        File("target/app-start.txt").writeText(report.toString())
    }

    /** Lets the main looper run its posted work and the network answers arrive, in step with the clock. */
    private fun settle(time: Duration) {
        val steps = time.toMillis() / STEP_MS
        repeat(steps.toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            Thread.sleep(STEP_MS)
        }
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) say("  " + view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    companion object {
        private const val WIDTH = 720
        private const val HEIGHT = 1280
        private const val STEP_MS = 50L
    }
}
