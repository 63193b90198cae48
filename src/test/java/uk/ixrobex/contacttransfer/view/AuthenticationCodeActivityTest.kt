/*
 * Tests the code screen's eight one-digit fields: focus moving forward as digits are typed,
 * Continue opening UploadingActivity only for a full code, backspace on an empty field, and Back
 * returning to the guide.
 */
package uk.ixrobex.contacttransfer.view

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.Screens
import uk.ixrobex.contacttransfer.general.Constants

@RunWith(RobolectricTestRunner::class)
class AuthenticationCodeActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh screen.
     */
    private val activity = Robolectric.buildActivity(AuthenticationCodeActivity::class.java).setup().get()

    private fun field(id: Int) = activity.requireViewById<EditText>(id)

    @Test
    fun eightDigitsMoveTheFocusOnAndContinueOpensTheUpload() {
        // Four digits leave the focus on the fifth field, one field per digit.
        Screens.typeCode(activity, "1234")
        assertTrue(field(R.id.edt_code5).isFocused)
        // Retyping from the first field fills all eight, overwriting the first four with the same
        // digits.
        Screens.typeCode(activity, "12345678")
        activity.requireViewById<View>(R.id.button_continue).performClick()

        val upload = shadowOf(activity).nextStartedActivity
        assertEquals(UploadingActivity::class.java.name, upload.component!!.className)
        // UploadingActivity reads this extra as the code it uploads with.
        assertEquals("12345678", upload.getStringExtra(Constants.KEY_AUTHENTICATION_CODE))
    }

    @Test
    fun sevenDigitsOpenNothing() {
        Screens.typeCode(activity, "1234567")
        activity.requireViewById<View>(R.id.button_continue).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backspaceOnAnEmptiedFieldClearsAndFocusesTheOneBefore() {
        Screens.typeCode(activity, "1")
        val second = field(R.id.edt_code2)
        assertTrue(second.isFocused)
        // Two full presses, down then up, both sent to the already empty second field; afterwards
        // the first field must be empty and focused.
        repeat(2) {
            second.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            second.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        assertEquals("", field(R.id.edt_code1).text.toString())
        assertTrue(field(R.id.edt_code1).isFocused)
    }

    @Test
    fun backOpensTheGuide() {
        activity.onBackPressed()
        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
