/*
 * View helpers shared by the activities. One attaches a click listener that ignores repeat taps.
 * The other fills a TextView with the authentication code suggestion, built from an HTML string
 * resource.
 */
package uk.ixrobex.contacttransfer.utils

import android.text.Html
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import uk.ixrobex.contacttransfer.R

object ViewUtils {

    private const val SAFE_CLICK_DURATION_SECONDS = 1L

    fun setOnSafeClickListener(view: View, onClickListener: View.OnClickListener) {
        // throttleFirst passes the first click and drops any more clicks in the following second,
        // so a quick double tap runs the listener once.
        RxView.clicks(view)
                .throttleFirst(SAFE_CLICK_DURATION_SECONDS, TimeUnit.SECONDS)
                .subscribe { onClickListener.onClick(view) }
    }

    fun setAuthenticationCodeSuggestText(textView: TextView, authenticationCode: String) {
        // The code fills the resource's format argument, and Html.fromHtml then turns the markup
        // into styled text.
        textView.text =
            Html.fromHtml(textView.context.getString(R.string.authentication_code_suggestion_in_html, authenticationCode))
    }
}
