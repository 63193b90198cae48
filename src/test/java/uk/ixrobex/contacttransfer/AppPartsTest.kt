/*
 * Robolectric checks of app parts outside the upload. They cover ExportedContactsManager's record,
 * including checks made while a large add is still going on, the double-tap guard on Transfer, the
 * code suggestion text, and three bindings that no screen inflates.
 */
package uk.ixrobex.contacttransfer

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.ixrobex.contacttransfer.data.model.Contact
import uk.ixrobex.contacttransfer.databinding.ItemContactBinding
import uk.ixrobex.contacttransfer.databinding.LayoutCustomNotificaionBinding
import uk.ixrobex.contacttransfer.databinding.PopupReachTransferLimitationBinding
import uk.ixrobex.contacttransfer.general.ExportedContactsManager
import uk.ixrobex.contacttransfer.utils.ViewUtils
import uk.ixrobex.contacttransfer.view.MainActivity

@RunWith(RobolectricTestRunner::class)
class AppPartsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aContactAddedIsReportedAsExported() {
        // Polling for up to 5 s lets the add take effect later. Each Contact(1L) is a new object
        // and Contact has no equals of its own, so the manager must match contacts by id.
        ExportedContactsManager.addExportedContacts(listOf(Contact(1L)))
        val deadline = System.currentTimeMillis() + 5_000
        while (!ExportedContactsManager.checkContactHasExported(Contact(1L)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertTrue(ExportedContactsManager.checkContactHasExported(Contact(1L)))
        assertFalse(ExportedContactsManager.checkContactHasExported(Contact(2L)))
    }

    @Test
    fun checkingWhileContactsAreAddedDoesNotFail() {
        // 20,000 contacts, ids 1000 to 20999, so the checks in the busy loop run while the add may
        // still be in progress; the test passes if none of them throws and the last id shows up
        // within 10 s.
        val contacts = (1_000L until 21_000L).map { Contact(it) }
        ExportedContactsManager.addExportedContacts(contacts)
        val deadline = System.currentTimeMillis() + 10_000
        while (!ExportedContactsManager.checkContactHasExported(contacts.last()) && System.currentTimeMillis() < deadline) {
        }
        assertTrue(ExportedContactsManager.checkContactHasExported(contacts.last()))
    }

    @Test
    fun aQuickDoubleTapOpensOneScreen() {
        // With the permission already granted, the click opens the next screen instead of asking.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val transfer = activity.requireViewById<View>(R.id.button_transfer)
        transfer.performClick()
        transfer.performClick()
        // nextStartedActivity takes each start off the queue, so null here means the second click
        // started nothing.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theSuggestTextShowsTheCode() {
        val textView = TextView(context)
        ViewUtils.setAuthenticationCodeSuggestText(textView, "12345678")
        assertTrue(textView.text.contains("12345678"))
    }

    @Test
    fun theBindingsThatNoScreenUsesInflate() {
        val inflater = LayoutInflater.from(context)
        // Passes as long as each layout inflates without throwing.
        ItemContactBinding.inflate(inflater)
        LayoutCustomNotificaionBinding.inflate(inflater)
        PopupReachTransferLimitationBinding.inflate(inflater)
    }
}
