/*
 * Tests the guide screen: it shows the XOR phone settings label and message, Next opens the code
 * screen and closes the guide, and Back opens the main screen.
 */
package uk.ixrobex.contacttransfer.view

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.ixrobex.contacttransfer.R

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {
    private val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()

    @Test
    fun showsTheXorSettingsAndNextOpensTheCodeScreen() {
        // Compared with string resources, so changing the wording needs no test change.
        assertEquals(activity.getString(R.string.xor_phone_setting), activity.requireViewById<TextView>(R.id.text_view_label).text.toString())
        assertEquals(activity.getString(R.string.xor_phone_setting_message), activity.requireViewById<TextView>(R.id.text_view_message).text.toString())

        activity.requireViewById<View>(R.id.button_next).performClick()
        assertEquals(AuthenticationCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Finishing here removes the guide, so going back from the code screen does not return to
        // it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOpensTheMainScreen() {
        activity.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
