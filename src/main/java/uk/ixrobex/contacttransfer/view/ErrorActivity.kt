/*
 * Shows a transfer error and leads back to the authentication code screen. Both the retry button
 * and the back key do this, and each closes this screen first so it does not stay on the back
 * stack.
 */
package uk.ixrobex.contacttransfer.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.databinding.ActivityErrorBinding
import uk.ixrobex.contacttransfer.utils.ViewUtils

class ErrorActivity: BaseActivity() {

    private lateinit var binding: ActivityErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Retry is usable at once here, so the enabled background is set straight away.
        binding.buttonRetry.setBackgroundResource(R.drawable.background_button_transfer)
        setupViews()
    }

    private fun setupViews() {
        ViewUtils.setOnSafeClickListener(
            binding.buttonRetry,
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                    val intent = Intent(this@ErrorActivity, AuthenticationCodeActivity::class.java)
                    startActivity(intent)
                }
            }
        )
    }

    override fun onBackPressed() {
        finish()
        startActivity(Intent(this, AuthenticationCodeActivity::class.java))
    }

}
