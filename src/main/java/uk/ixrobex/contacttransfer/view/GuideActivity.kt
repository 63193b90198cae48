/*
 * Walks the user through setup steps held by GuideViewModel. The next button only asks the view
 * model to advance. The activity reacts to guideState: on XOR_PHONE_SETTINGS it swaps in the
 * settings text and image, on NEXT_SCREEN it opens the authentication code screen, and it ignores
 * any other state.
 */
package uk.ixrobex.contacttransfer.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.data.model.Guide
import uk.ixrobex.contacttransfer.databinding.ActivityGuideBinding
import uk.ixrobex.contacttransfer.general.Constants
import uk.ixrobex.contacttransfer.viewmodel.GuideViewModel

class GuideActivity: BaseActivity() {

    private lateinit var binding: ActivityGuideBinding
    private lateinit var viewModel: GuideViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reading value from the viewModels() lazy delegate creates or reuses this activity's view
        // model.
        viewModel = viewModels<GuideViewModel>().value
        setupViews()
    }

    private fun setupViews() {
        // With the activity as owner, updates arrive only while it is started, and the current
        // state is delivered when observing begins.
        viewModel.guideState.observe(this, Observer<Guide> {
            when (it) {
                Guide.XOR_PHONE_SETTINGS -> {
                    setupGuideXORSettings()
                }
                Guide.NEXT_SCREEN -> {
                    openSecretKeyScreen()
                }
                else -> {
                    // DO NOTHING
                }
            }
        })

        binding.buttonNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.nextStep()
            }
        })
    }

    private fun setupGuideXORSettings() {
        binding.textViewLabel.text = getString(R.string.xor_phone_setting)
        binding.textViewMessage.text = getString(R.string.xor_phone_setting_message)
        binding.imageViewXorSetting.visibility = View.VISIBLE
        // Alpha is reset to 0 so the image fades in even if it was already shown.
        binding.imageViewXorSetting.alpha = 0f
        binding.imageViewXorSetting
            .animate()
            .alpha(1f)
            .setDuration(Constants.ANIMATION_DURATION_SHORT)
            .start()
        // The audio check image fades out over the same duration and is set to GONE only when the
        // fade ends.
        binding.imageViewAudioCheck.animate()
            .alpha(0f).withEndAction(object : Runnable {
                override fun run() {
                    binding.imageViewAudioCheck.visibility = View.GONE
                }
            })
            .setDuration(Constants.ANIMATION_DURATION_SHORT)
            .start()
    }

    private fun openSecretKeyScreen() {
        startActivity(Intent(this, AuthenticationCodeActivity::class.java))
        // Finishing after the start removes the guide from the back stack.
        finish()
    }

    override fun onBackPressed() {
        // Back opens the main screen instead of the default back handling.
        startActivity(Intent(this, MainActivity::class.java))
    }
}
