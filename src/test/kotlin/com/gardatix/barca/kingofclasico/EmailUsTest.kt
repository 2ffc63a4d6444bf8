/*
 * Checks the Email_US form, both when it is reached from the menu's last row and when it is
 * started alone, and the mail intent it wraps in a chooser. The send helper clicks busend, checks
 * the chooser's title and returns the inner intent, so each test reads subject, text and
 * recipients from it.
 */
package com.gardatix.barca.kingofclasico

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmailUsTest {
    private fun send(email: Email_US): Intent {
        email.findViewById<View>(R.id.busend).performClick()
        val chooser = shadowOf(email).nextStartedActivity
        assertEquals("Email via...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun mailUsRowOpensFormThatSendsMail() {
        val menu = menu().get()
        // Row 15 is the menu's last row; its mailus button opens the form, and the test builds
        // that screen from the exact intent the menu started.
        row(menu, 15).findViewById<View>(R.id.mailus).performClick()
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(Email_US::class.java.name, started.component!!.className)
        val email = Robolectric.buildActivity(Email_US::class.java, started).setup().get()
        email.findViewById<EditText>(R.id.subj).setText("Hello")
        email.findViewById<EditText>(R.id.messagebody).setText("Nice quiz")
        val mail = send(email)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Nice quiz", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun emptyFieldsStillSendEmptyText() {
        // With subj and messagebody left blank, subject and text are still sent, as empty strings
        // rather than missing extras.
        val mail = send(Robolectric.buildActivity(Email_US::class.java).setup().get())
        assertEquals("", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("", mail.getStringExtra(Intent.EXTRA_TEXT))
    }
}
