/*
 * Tests the countdown screen opened for two contacts, against the main looper's clock. It checks
 * the count and the ten-minute mm:ss timer, that Retry is ignored before ten minutes and opens the
 * code screen after, and that Finish opens it at once.
 */
package uk.ixrobex.contacttransfer.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.general.Constants

@RunWith(RobolectricTestRunner::class)
class CountdownActivityTest {
    private val activity = Robolectric.buildActivity(CountdownActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CountdownActivity::class.java).putExtra(Constants.KEY_NUMBER_OF_CONTACT, 2)
    ).setup().get()
    /**
     * Idling the main looper advances its clock and runs the timer's posted work.
     */
    private val looper = shadowOf(Looper.getMainLooper())

    private fun text(id: Int) = activity.requireViewById<TextView>(id).text.toString()

    private fun openedScreen() = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun showsTheContactsAndCountsDown() {
        assertTrue(text(R.id.text_view_countdown_finish).contains(" 2 contacts "))
        looper.idle()
        val (minutes, seconds) = text(R.id.text_view_countdown).split(":").map { it.toInt() }
        // The range allows up to five seconds to pass before the first reading, so anything from
        // 09:55 to 10:00 is accepted.
        assertTrue(minutes * 60 + seconds in 595..600)
        looper.idleFor(Duration.ofSeconds(65))
        // For example, 10:00 is 600 s, and 600 - 65 = 535, shown as "08:55".
        val left = minutes * 60 + seconds - 65
        assertEquals(String.format("%02d:%02d", left / 60, left % 60), text(R.id.text_view_countdown))
    }

    @Test
    fun retryDoesNothingBeforeTheTenMinutesEnd() {
        // At nine minutes the timer is still running, so Retry must not react.
        looper.idleFor(Duration.ofMinutes(9))
        activity.requireViewById<View>(R.id.button_retry).performClick()
        assertNull(openedScreen())
    }

    @Test
    fun retryOpensTheCodeScreenAfterTheTenMinutes() {
        looper.idleFor(Duration.ofMinutes(10))
        assertEquals(activity.getString(R.string.countdown_finish_msg), text(R.id.text_view_countdown_finish))
        activity.requireViewById<View>(R.id.button_retry).performClick()
        assertEquals(AuthenticationCodeActivity::class.java.name, openedScreen())
    }

    @Test
    fun finishOpensTheCodeScreen() {
        activity.requireViewById<View>(R.id.button_finish).performClick()
        assertEquals(AuthenticationCodeActivity::class.java.name, openedScreen())
        assertTrue(activity.isFinishing)
    }
}
