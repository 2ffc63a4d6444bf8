/*
 * Holds helpers used across the package's tests, and the menu screen's own tests. play builds the
 * answer screen for a round so that its result is stored, menu builds MainActivity through setup,
 * row inflates one list row from the adapter, and score and imageOf read a text or the resource ID
 * a drawable came from. The tests check which rows unlock from the stored season, what the buttons
 * on row 15 start or toast, and that scores are reread on resume.
 */
package com.gardatix.barca.kingofclasico

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Expected store link in the rate and share intents; AnswerTest checks it too.
 */
const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.gardatix.barca.kingofclasico"

/** Plays a round through the answer screen, which stores its result. */
fun play(round: Int): Answer = Robolectric.buildActivity(Answer::class.java,
    Intent(RuntimeEnvironment.getApplication(), Answer::class.java).putExtra("rone", round)).setup().get()

fun menu() = Robolectric.buildActivity(MainActivity::class.java).setup()

/**
 * getView with a null convertView inflates a fresh row on each call, so it reflects the adapter's
 * state at that moment, not a recycled view.
 */
fun row(menu: MainActivity, position: Int): View {
    val list = menu.findViewById<ListView>(R.id.listof)
    return list.adapter.getView(position, null, list)
}

fun score(menu: MainActivity, id: Int) = menu.findViewById<TextView>(id).text.toString()

fun imageOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun listsRoundsAdsAndSocialRowAndRereadsScoresOnResume() {
        val controller = menu()
        val menu = controller.get()
        // Sixteen rows: positions 2 and 10 carry an adv1 banner, and position 15 holds the share,
        // rate, video and mail buttons.
        assertEquals(16, menu.findViewById<ListView>(R.id.listof).adapter.count)
        assertEquals(menu.getString(R.string.Round) + "1", row(menu, 0).findViewById<TextView>(R.id.tvrounds).text)
        assertTrue(row(menu, 0).isEnabled)
        assertFalse(row(menu, 1).isEnabled)
        assertEquals(R.drawable.qq, imageOf(row(menu, 1).findViewById(R.id.ivqq)))
        assertNotNull(row(menu, 2).findViewById<AdView>(R.id.adv1))
        assertNotNull(row(menu, 10).findViewById<AdView>(R.id.adv1))
        assertNotNull(row(menu, 15).findViewById<View>(R.id.sharee))
        play(1)
        // Pausing and resuming the same controller makes the open menu reread what play(1) stored,
        // without building a new screen; row 1 then unlocks.
        controller.pause().resume()
        assertEquals("0", score(menu, R.id.barcascore1))
        assertEquals("1", score(menu, R.id.realscore1))
        assertTrue(row(menu, 1).isEnabled)
    }

    @Test
    fun tapOnEnabledRoundOpensAnswerAndFinishes() {
        val menu = menu().get()
        row(menu, 0).performClick()
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(Answer::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("rone", 0))
        assertTrue(menu.isFinishing)
    }

    @Test
    fun roundOpensExactlyWhenStoredSeasonReachesIt() {
        // After round 7 is stored, row 9 stays locked with the qq image while row 8 opens; once
        // round 8 is stored too, row 9 opens with logoram, and the scores read 5 and 3.
        play(7)
        var menu = menu().get()
        assertFalse(row(menu, 9).isEnabled)
        assertEquals(R.drawable.qq, imageOf(row(menu, 9).findViewById(R.id.ivqq)))
        assertTrue(row(menu, 8).isEnabled)
        play(8)
        menu = menu().get()
        assertTrue(row(menu, 9).isEnabled)
        assertEquals(R.drawable.logoram, imageOf(row(menu, 9).findViewById(R.id.ivqq)))
        assertEquals("5", score(menu, R.id.barcascore1))
        assertEquals("3", score(menu, R.id.realscore1))
    }

    @Test
    fun rateOpensStoreLinkOrToastsWithoutMarketApp() {
        val menu = menu().get()
        row(menu, 15).findViewById<View>(R.id.rate).performClick()
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(STORE_LINK, started.dataString)
        // checkActivities(true) makes startActivity fail when no activity resolves the intent,
        // which drives the rate button into its toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        row(menu, 15).findViewById<View>(R.id.rate).performClick()
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun videoButtonToastsWhenNoAdIsLoaded() {
        val menu = menu().get()
        // The rewarded video ad reports none loaded here, so the button can only toast.
        row(menu, 15).findViewById<View>(R.id.vdads).performClick()
        assertEquals("Try in a few moments there is on video ad right now", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareAppSendsStoreLinkAndFirstAnswer() {
        val menu = menu().get()
        row(menu, 15).findViewById<View>(R.id.sharee).performClick()
        val chooser = shadowOf(menu).nextStartedActivity
        assertEquals("Share To:", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text must hold the store link and end with answercups, the answer that round 1
        // shows.
        assertTrue(text.contains(STORE_LINK) && text.endsWith(menu.getString(R.string.answercups)))
    }
}
