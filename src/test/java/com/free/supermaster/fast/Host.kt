package com.free.supermaster.fast

import ads.loader.AdBoardManager
import ads.loader.AdBoardManager.AdBoard
import android.app.Activity
import android.app.ActivityThread
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.free.supermaster.fast.ui.MainActivity
import com.free.supermaster.fast.ui.SplashActivity
import com.google.android.gms.ads.AdActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.time.Duration

/**
 * Test helper: plays the host's part under Robolectric. It starts the activities the app asks
 * for, finishes those that call finish(), hands results back, and keeps Android's order (the
 * next activity resumes before the previous one stops).
 */
class Host {
    val stack = ArrayList<ActivityController<out Activity>>()
    val top: Activity? get() = stack.lastOrNull()?.get()

    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val previous = stack.lastOrNull()
        previous?.pause()
        val next = Robolectric.buildActivity(cls, intent).setup()
        stack.add(next)
        previous?.stop()
        return next.get()
    }

    fun launch(cls: Class<out Activity>) =
        launch(Intent(RuntimeEnvironment.getApplication(), cls))

    /** Lets [ms] of main-looper time pass, following starts and finishes as they happen. */
    fun idle(ms: Long = 0) {
        var left = ms
        do {
            val step = minOf(left, 100L)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
            route()
        } while (left > 0)
    }

    /** Runs until an activity of [cls] is on top or [ms] have passed. */
    fun <T : Activity> until(cls: Class<T>, ms: Long = 20000): T? {
        var left = ms
        while (left > 0 && !cls.isInstance(top)) { idle(100); left -= 100 }
        return top?.takeIf { cls.isInstance(it) }?.let(cls::cast)
    }

    fun back() { top?.onBackPressed(); idle() }

    /** Waits for [done] while main-looper time passes alongside real time (pings and ad loads run on threads). */
    fun waitFor(done: () -> Boolean) {
        repeat(1000) { if (done()) return; Thread.sleep(5); idle(10) }
        throw AssertionError("timed out")
    }

    /** The user's way from a fresh start to home: the splash, its ad closed at once. */
    fun home(): MainActivity {
        freshStart()
        launch(SplashActivity::class.java)
        waitFor { top is AdActivity || top is MainActivity }
        if (top is AdActivity) back()
        waitFor { top is MainActivity }
        return top as MainActivity
    }

    /**
     * Lets [ms] pass while the display draws the top screen every 16 ms, as a device does; view
     * animations that step in draw (computeScroll: the drawer's slide) need it under Robolectric.
     */
    fun frames(ms: Long = 500) {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        for (i in 0 until ms / 16) { top?.window?.decorView?.draw(Canvas(bitmap)); idle(16) }
    }

    private fun route() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val started = app.nextStartedActivity ?: break
            if (started.component != null) launch(started)
        }
        // an activity below the top that finished is already stopped
        stack.filter { it !== stack.last() && it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
        while (stack.lastOrNull()?.get()?.isFinishing == true) finishTop()
    }

    private fun finishTop() {
        val done = stack.removeAt(stack.size - 1)
        val below = stack.lastOrNull()
        done.pause()
        below?.let {
            val result = shadowOf(done.get())
            // a start for a result always gets one back, RESULT_CANCELED (0) unless one was set
            if (requestCode(done.get().intent) >= 0) {
                shadowOf(it.get()).receiveResult(done.get().intent, result.resultCode, result.resultIntent)
            }
            it.restart().resume()
        }
        done.stop().destroy()
    }

    /** The request code [intent] was started with (-1: plain start, or not started by the app). */
    private fun requestCode(intent: Intent): Int = runCatching {
        val instrumentation = Shadow.extract<Any>((RuntimeEnvironment.getActivityThread() as ActivityThread).instrumentation)
        val target = ReflectionHelpers.callInstanceMethod<Any>(instrumentation, "getTargetAndRequestCodeForIntent", ClassParameter.from(Intent::class.java, intent))
        ReflectionHelpers.getField<Int>(target, "requestCode")
    }.getOrDefault(-1)

    companion object {
        /** The App and ad board state that Kotlin objects keep between tests, as a first start has it. */
        fun freshStart() {
            App.isEnabled = true; App.adActivityClosed = false; App.startedActivityCount = 0
            AdBoardManager.clearAll()
            AdBoard.values().forEach { it.lock.set(false); it.limited = false; it.clickCount = 0; it.dismissCount = 0 }
        }

        /** The texts of the visible text views, in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
