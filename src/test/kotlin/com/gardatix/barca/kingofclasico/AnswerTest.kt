/*
 * Drives the answer screen through play, which starts it with a round number in the "rone" extra,
 * and checks what it shows, what it writes through DBhelp and which intents its buttons start.
 * Stored scores are read back with DBhelp's Query. Started intents are taken off Robolectric's
 * queue with nextStartedActivity, which hands each one out once.
 */
package com.gardatix.barca.kingofclasico

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnswerTest {
    @Test
    fun showsRoundAnswerAndStoresItsScores() {
        val answer = play(1)
        assertEquals(answer.getString(R.string.answercups), answer.findViewById<TextView>(R.id.answer).text.toString())
        assertEquals(R.drawable.cups, imageOf(answer.findViewById<ImageView>(R.id.answerimg)))
        // Round 1 must leave one row with season 1, realscore 1 and barcascore 0; the selection
        // matches season as text through like.
        val rows = DBhelp(answer).Query(arrayOf("season", "realscore", "barcascore"), "season like ?", arrayOf("1"), "season")
        assertTrue(rows.moveToFirst())
        assertEquals(listOf(1, 1, 0), listOf(rows.getInt(0), rows.getInt(1), rows.getInt(2)))
    }

    @Test
    fun nextOpensMenuWithNewScoresAndNextRound() {
        val answer = play(1)
        // Next must both start the menu and finish the answer screen; the menu built from that
        // same intent rereads the stored round, so row 1 unlocks.
        answer.findViewById<View>(R.id.next).performClick()
        val started = shadowOf(answer).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(answer.isFinishing)
        val menu = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        assertEquals("0", score(menu, R.id.barcascore1))
        assertEquals("1", score(menu, R.id.realscore1))
        assertTrue(row(menu, 1).isEnabled)
    }

    @Test
    fun shareSendsAnswerWithStoreLink() {
        val answer = play(13)
        answer.findViewById<View>(R.id.sharef).performClick()
        val chooser = shadowOf(answer).nextStartedActivity
        assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(answer.getString(R.string.fwin)) && text.endsWith(STORE_LINK))
    }

    @Test
    fun finishesWithoutExtrasOrWithUnknownRound() {
        // Covers both ways out: no extras at all, and round 14, on which the answer screen
        // finishes at once.
        assertTrue(Robolectric.buildActivity(Answer::class.java).setup().get().isFinishing)
        assertTrue(play(14).isFinishing)
    }
}
