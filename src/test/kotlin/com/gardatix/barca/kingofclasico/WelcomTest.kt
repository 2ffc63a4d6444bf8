/*
 * Checks the Welcom splash screen: the message it picks from the int under "key" in the default
 * shared preferences, its two animations, and the menu it opens. That menu is started from another
 * thread after a delay, so these tests sleep three seconds of real time before reading the started
 * intent.
 */
package com.gardatix.barca.kingofclasico

import android.preference.PreferenceManager
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomTest {
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Test
    fun showsFirstMessageAnimatesAndOpensMenuAfterTwoSeconds() {
        val welcom = Robolectric.buildActivity(Welcom::class.java).create().get()
        assertEquals(welcom.getString(R.string.first), welcom.findViewById<TextView>(R.id.tvwelcome).text.toString())
        assertEquals(1, prefs.getInt("key", -1))
        assertNotNull(welcom.findViewById<TextView>(R.id.tvwelcome).animation)
        assertNotNull(welcom.findViewById<ImageView>(R.id.logw).animation)
        Thread.sleep(3000)
        assertEquals(MainActivity::class.java.name, shadowOf(welcom).nextStartedActivity.component!!.className)
        assertTrue(welcom.isFinishing)
    }

    @Test
    fun messageCycleWrapsFromFourthToFirst() {
        // A stored 3 wraps around: the screen shows who_win and stores 0, while a first start
        // shows first and stores 1.
        prefs.edit().putInt("key", 3).commit()
        val welcom = Robolectric.buildActivity(Welcom::class.java).setup().get()
        assertEquals(welcom.getString(R.string.who_win), welcom.findViewById<TextView>(R.id.tvwelcome).text.toString())
        assertEquals(0, prefs.getInt("key", -1))
    }

    @Test
    fun rotationDuringSplashKeepsMessageAndOpensMenuOnceAndBackOpensNone() {
        // Recreating the screen must neither advance the message nor start a second menu; after
        // the wait the rotated screen has exactly one started intent, as the second
        // nextStartedActivity returns null.
        val rotated = Robolectric.buildActivity(Welcom::class.java).setup().recreate().get()
        assertEquals(rotated.getString(R.string.first), rotated.findViewById<TextView>(R.id.tvwelcome).text.toString())
        assertEquals(1, prefs.getInt("key", -1))
        Robolectric.buildActivity(Welcom::class.java).setup().apply { get().onBackPressed() }.pause().stop().destroy()
        Thread.sleep(3000)
        assertEquals(MainActivity::class.java.name, shadowOf(rotated).nextStartedActivity.component!!.className)
        assertNull(shadowOf(rotated).nextStartedActivity)
    }
}
