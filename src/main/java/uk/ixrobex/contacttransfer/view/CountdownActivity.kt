/*
 * Shows how many contacts were sent and counts down ten minutes before retry is allowed. The count
 * comes in as an intent extra. A CountDownTimer started in onCreate rewrites the mm:ss label each
 * second. When it finishes, it sets isTimeup, gives the retry button its enabled background and
 * replaces the message. Retry acts only once that flag is set, while the finish button always
 * returns to the authentication code screen.
 */
package uk.ixrobex.contacttransfer.view

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import java.util.concurrent.TimeUnit
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.databinding.ActivityCountdownBinding
import uk.ixrobex.contacttransfer.general.Constants
import uk.ixrobex.contacttransfer.utils.ViewUtils

class CountdownActivity: BaseActivity() {
    private lateinit var binding: ActivityCountdownBinding

    internal var numberOfContact = 0

    private var secretNumber: String? = null
    private var isTimeup = false
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCountdownBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to 0 when the launching intent carries no count.
        numberOfContact = intent.getIntExtra(Constants.KEY_NUMBER_OF_CONTACT, 0)
        binding.textViewCountdownFinish.text = "Your end-to-end encrypted data includes " + numberOfContact.toString() + " contacts and will be deleted from the Example Cloud after:"
        // The disabled background stays until onFinish swaps it.
        binding.buttonRetry.setBackgroundResource(R.drawable.background_button_transfer_disabled)
        setupViews()
        // A total of 600000 ms with a tick every 1000 ms gives a ten minute countdown.
        timer = object : CountDownTimer(600000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes are taken from the whole remaining time, and seconds are what is left
                // after those minutes. For example, 125000 ms gives 2 minutes and 125 − 120 = 5
                // seconds, shown as 02:05.
                val hms = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                    millisUntilFinished
                                )
                            )
                )
                binding.textViewCountdown.text = hms
            }

            override fun onFinish() {
                isTimeup = true
                binding.buttonRetry.setBackgroundResource(R.drawable.background_button_transfer)
                binding.textViewCountdownFinish.setText(R.string.countdown_finish_msg)
            }
        }.start()
    }

    private fun setupViews() {
        ViewUtils.setOnSafeClickListener(
            binding.buttonRetry,
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Taps before the timer finishes are ignored.
                    if(isTimeup){
                        // Finishing first keeps this screen off the back stack once the code
                        // screen opens.
                        finish()
                        val intent = Intent(this@CountdownActivity, AuthenticationCodeActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        )

        ViewUtils.setOnSafeClickListener(
            binding.buttonFinish,
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                    val intent = Intent(this@CountdownActivity, AuthenticationCodeActivity::class.java)
                    startActivity(intent)
                }
            }
        )
    }

    override fun onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Back does nothing, so this screen can be left only through its two buttons.
     */
    override fun onBackPressed() {
    }

}
