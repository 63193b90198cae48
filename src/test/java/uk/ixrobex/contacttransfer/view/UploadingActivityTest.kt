/*
 * Runs the code screen and the upload screen against a CloudStub and a two-contact address book.
 * The cloud's code opens the countdown and delivers both contacts, while an unknown XOR id opens
 * the error screen and delivers none.
 */
package uk.ixrobex.contacttransfer.view

import addressbook.AddressBookProvider
import android.view.View
import android.widget.TextView
import cloud.CloudStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.Screens

@RunWith(RobolectricTestRunner::class)
class UploadingActivityTest {
    private lateinit var cloud: CloudStub

    @Before
    fun start() {
        // A fixed port, unlike ContactsTest, since the screen builds its config from string
        // resources rather than from cloud.port().
        cloud = CloudStub(CloudStub.DEFAULT_PORT)
        // The spaces in these numbers are stripped before upload, so the cloud receives
        // "07700900001".
        AddressBookProvider.install().addPhone("Alice", "07700 900001").addPhone("Bob", "07700 900002")
    }

    @After
    fun stop() = cloud.stop()

    /** Types the code, taps Continue and returns the screen that the upload ends on. */
    private fun upload(code: String): android.app.Activity {
        val codeScreen = Robolectric.buildActivity(AuthenticationCodeActivity::class.java).setup().get()
        Screens.typeCode(codeScreen, code)
        codeScreen.requireViewById<View>(R.id.button_continue).performClick()
        val uploading = Screens.next(codeScreen)
        Screens.awaitNextStarted(uploading)
        // 100% is set in the same block that starts the next screen, after the isFinishing check.
        assertEquals("100%", uploading.requireViewById<TextView>(R.id.textViewHorizontalProgress).text.toString())
        return Screens.next(uploading)
    }

    @Test
    fun theCloudsCodeSendsTheContactsAndOpensTheCountdown() {
        val countdown = upload(cloud.code)
        assertTrue(countdown is CountdownActivity)
        assertTrue(countdown.requireViewById<TextView>(R.id.text_view_countdown_finish).text.contains(" 2 contacts "))
        assertEquals(listOf("Alice:07700900001", "Bob:07700900002"), cloud.contacts())
    }

    @Test
    fun aCodeThatTheCloudDoesNotKnowOpensTheError() {
        // Adds one to the id digits, wrapping at 10000, so the id differs from the cloud's while
        // the secret stays.
        val unknownXorId = String.format("%04d", (cloud.code.substring(0, 4).toInt() + 1) % 10000)
        assertTrue(upload(unknownXorId + cloud.code.substring(4)) is ErrorActivity)
        assertEquals(emptyList<String>(), cloud.contacts())
    }
}
