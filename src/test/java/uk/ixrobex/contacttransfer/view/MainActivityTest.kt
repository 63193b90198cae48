/*
 * Tests the main screen's Transfer button under the READ_CONTACTS permission. Granted, it opens
 * the guide; missing, it requests the permission. Denied, it shows a prompt whose settings button
 * opens this app's details page, and coming back granted opens the guide.
 */
package uk.ixrobex.contacttransfer.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.general.Constants

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Granting on the application's shadow makes the permission appear granted to the activity.
     */
    private fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)

    /**
     * Simulates a refusal: the click requests the permission, the result is delivered by hand as
     * denied, and idling runs any UI work that this posts.
     */
    private fun deny() {
        activity.requireViewById<View>(R.id.button_transfer).performClick()
        activity.onRequestPermissionsResult(Constants.REQUEST_READ_CONTACTS_PERMISSIONS_CODE, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun transferWithThePermissionOpensTheGuide() {
        grant()
        activity.requireViewById<View>(R.id.button_transfer).performClick()
        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun transferWithoutThePermissionAsksForIt() {
        activity.requireViewById<View>(R.id.button_transfer).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The request code is checked as the literal 6969.
        assertEquals(6969, request.requestCode)
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())
    }

    @Test
    fun aDenialShowsTheSettingsPrompt() {
        deny()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.layout_require_permission_message).visibility)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.button_open_settings).visibility)
    }

    @Test
    fun openSettingsThenComingBackWithTheGrantOpensTheGuide() {
        deny()
        activity.requireViewById<View>(R.id.button_open_settings).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        // The data URI names this app's own package.
        assertEquals("package:uk.ixrobex.contacttransfer", settings.intent.dataString)

        grant()
        // Result code 0 is RESULT_CANCELED, so the guide must open on the regained permission
        // rather than on an OK result.
        shadowOf(activity).receiveResult(settings.intent, 0, null)
        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
