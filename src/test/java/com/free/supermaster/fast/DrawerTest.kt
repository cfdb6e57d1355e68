/*
 * Drives the home screen's drawer under Robolectric through Host. Before each test, home is
 * reached and the drawer is opened with the menu button. The tests then check that back closes the
 * drawer, and that the terms and privacy rows open a TextActivity with their title and asset page
 * and return home on close. The last test checks that the rate row starts a view intent for the
 * store app, or shows a toast when nothing can take that intent.
 */
package com.free.supermaster.fast

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat
import com.free.supermaster.fast.ui.MainActivity
import com.free.supermaster.fast.ui.TextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home screen's drawer, its two pages and the rate row. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    private val host = Host()
    private lateinit var home: MainActivity

    @Before
    fun openDrawer() {
        home = host.home()
        // frames() keeps drawing the top screen for 500 ms; without those draws the slide never
        // steps and isDrawerOpen stays false.
        home.binding.menuButton.performClick(); host.frames()
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    /**
     * Shared by termsRow and privacyRow: tap, let 500 ms pass so Host routes the started activity
     * onto its stack, check the title extra, the only visible text and the web view's last URL,
     * then close and expect home on top again.
     */
    private fun page(row: View, title: String, url: String) {
        row.performClick(); host.idle(500)
        val text = host.top as TextActivity
        assertEquals(title, text.intent.getStringExtra("title"))
        // texts() collects visible text views only, so this asserts the title is the single text
        // on the page.
        assertEquals(listOf(title), Host.texts(text.binding.root))
        assertEquals(url, shadowOf(text.binding.webView).lastLoadedUrl)
        text.binding.closeIcon.performClick(); host.idle(500)
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun backClosesDrawer() {
        // Back must close the drawer first rather than leave home.
        host.back(); host.frames()
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun termsRow() = page(home.binding.drawerMenu.termsMenu, "Terms of Users", "file:///android_asset/Terms of Users.html")

    @Test
    fun privacyRow() = page(home.binding.drawerMenu.privacyMenu, "Privacy Policy", "file:///android_asset/Privacy Policy.html")

    @Test
    fun rateRowOpensPlayStoreOrToasts() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        home.binding.drawerMenu.rateMenu.performClick()
        // The intent is taken from the application shadow before Host routes it, so no activity is
        // launched and home stays on top.
        val rate = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(Uri.parse("market://details?id=com.free.supermaster.fast"), rate.data)
        assertEquals("com.android.vending", rate.`package`)
        assertNull(ShadowToast.getLatestToast())
        // no app takes the intent
        app.checkActivities(true)
        // Nothing is recorded as started this time; the click must end in the toast instead.
        home.binding.drawerMenu.rateMenu.performClick()
        assertNull(app.nextStartedActivity)
        assertEquals(home.getString(2131755196), ShadowToast.getTextOfLatestToast())
    }
}
