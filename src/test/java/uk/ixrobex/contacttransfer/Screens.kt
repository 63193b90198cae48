package uk.ixrobex.contacttransfer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helpers that move through the screens as the program joins them. */
object Screens {

    /** Opens the screen that [from] started last. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Types one digit a field, as the code screen's fields take them. */
    fun typeCode(codeScreen: Activity, code: String) {
        val fields = intArrayOf(R.id.edt_code1, R.id.edt_code2, R.id.edt_code3, R.id.edt_code4,
            R.id.edt_code5, R.id.edt_code6, R.id.edt_code7, R.id.edt_code8)
        code.forEachIndexed { i, digit -> codeScreen.requireViewById<EditText>(fields[i]).setText(digit.toString()) }
    }

    /** Runs the main looper until [screen] has started another one, for work off the main thread. */
    fun awaitNextStarted(screen: Activity): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(screen).peekNextStartedActivity()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("${screen.javaClass.simpleName} started no screen")
    }
}
