/*
 * Walks the whole app flow and prints where it ends. It fills AddressBookProvider from the
 * contacts property, starts the manifest's launch activity and taps Transfer. It then grants the
 * permission, passes the guide and types the code. Finally it waits for UploadingActivity and
 * prints the final screen's class name and every non-empty text on it.
 */
package uk.ixrobex.contacttransfer

import addressbook.AddressBookProvider
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.ixrobex.contacttransfer.general.Constants

/**
 * The app's start, with Robolectric as its host: the host's part and no more. Start the cloud
 * stand-in first (README), then:
 * mvn -B test -Dtest=Launcher -Dcode=CODE -Dcontacts="Alice:07700900001,Bob:07700900002"
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val addressBook = AddressBookProvider.install()
        // Each entry splits at its last colon, so "Bob:Jr:07700900002" gives the name "Bob:Jr"; an
        // entry with no colon uses the whole string as both name and number.
        for (contact in System.getProperty("contacts", "").split(",").filter { it.isNotBlank() }) {
            addressBook.addPhone(contact.substringBeforeLast(":"), contact.substringAfterLast(":"))
        }
        // The !! calls throw if the package declares no launch activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()

        main.requireViewById<View>(R.id.button_transfer).performClick()
        shadowOf(main).nextStartedActivity // the system's permission dialog, answered below
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The grant result is delivered by hand, since Robolectric shows no dialog that could
        // answer.
        main.onRequestPermissionsResult(Constants.REQUEST_READ_CONTACTS_PERMISSIONS_CODE, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val guide = Screens.next(main)
        guide.requireViewById<View>(R.id.button_next).performClick()
        val codeScreen = Screens.next(guide)
        // Continue needs all eight digits; with fewer, nothing opens (see
        // AuthenticationCodeActivityTest) and the next Screens.next finds no intent.
        Screens.typeCode(codeScreen, System.getProperty("code", ""))
        codeScreen.requireViewById<View>(R.id.button_continue).performClick()
        val uploading = Screens.next(codeScreen)
        Screens.awaitNextStarted(uploading)
        val end = Screens.next(uploading)
        // The end is CountdownActivity after an upload, or ErrorActivity after a
        // ContactsException.
        println("Screen: " + end.javaClass.simpleName)
        printTexts(end.window.decorView)
    }

    private fun printTexts(view: View) {
        // Buttons are TextViews too, so their labels print as well.
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
