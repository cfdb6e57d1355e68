package com.free.supermaster.fast

import com.free.supermaster.fast.ui.MainActivity
import com.google.android.gms.ads.AdActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The start command (`mvn -q test-compile exec:java`): launches the manifest's launcher activity
 * under Robolectric with the real App, lets it run to the home screen, and prints what each
 * screen shows, saving a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val host = Host()
        host.launch(launcher)
        var shown: Any? = null
        for (i in 0 until 300) {
            val top = host.top ?: break
            if (top !== shown) {
                shown = top
                host.idle(300)
                println("screen ${top.javaClass.simpleName}: ${Host.texts(top.window.decorView)}")
                Host.screenshot(top, File("target/screens/${top.javaClass.simpleName}.png"))
            }
            if (top is MainActivity) break
            // the user closes an interstitial ad as soon as it shows
            if (top is AdActivity) host.back()
            host.idle(100)
        }
        println("reached home: ${host.top is MainActivity}")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
