/*
 * Both Retry and Back on the error screen must open the code screen.
 */
package uk.ixrobex.contacttransfer.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.ixrobex.contacttransfer.R

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {
    private val activity = Robolectric.buildActivity(ErrorActivity::class.java).setup().get()

    @Test
    fun retryAndBackOpenTheCodeScreen() {
        activity.requireViewById<View>(R.id.button_retry).performClick()
        assertEquals(AuthenticationCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The earlier nextStartedActivity removed the first start, so this assertion sees only the
        // one from Back.
        activity.onBackPressed()
        assertEquals(AuthenticationCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
