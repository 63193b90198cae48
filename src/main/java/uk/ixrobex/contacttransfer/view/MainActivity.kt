package uk.ixrobex.contacttransfer.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import uk.ixrobex.contacttransfer.databinding.ActivityMainBinding
import uk.ixrobex.contacttransfer.general.Constants
import uk.ixrobex.contacttransfer.utils.ViewUtils

/**
 * Activity whose purpose is to ask the user
 * for the contacts permission before moving
 * them onwards to the guide.
 *
 * @see GuideActivity
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding

    /**
     * Activity lifecycle method invoked when the
     * current Activity view is about to be created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    /**
     * Sets up the Views and their corresponding listeners
     * associated with this activity.
     */
    private fun setupViews() {
        ViewUtils.setOnSafeClickListener(binding.buttonTransfer, View.OnClickListener {
           requestPermissionsIfNeeded()
        })
    }

    /**
     * Checks if the application needs to request
     * the [Manifest.permission.READ_CONTACTS] permission.
     * In the routine that the app is currently on Lollipop
     * or above and the application doesn't yet have the
     * permission then it will request it.
     * Otherwise it will move the user onwards to the
     * [GuideActivity] screen.
     */
    private fun requestPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            requestPermissions()
        else
            openGuideScreen()
    }

    /**
     * Request the [Manifest.permission.READ_CONTACTS] permission.
     */
    private fun requestPermissions() {
        // The request code must match the checks in onRequestPermissionsResult and
        // onActivityResult, which reuse it for the settings screen.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), Constants.REQUEST_READ_CONTACTS_PERMISSIONS_CODE)
    }

    /**
     * Callback invoked by the system when the user interacts
     * with the OS dialog that asks them for contacts read permission.
     * <p>
     * When the user grants the given permission, the application
     * moves them onwards to the [GuideActivity] screen.
     *
     * @see requestPermissions
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == Constants.REQUEST_READ_CONTACTS_PERMISSIONS_CODE) {
            // grantResults can be empty when the request is interrupted. Only index 0 is read
            // because exactly one permission is requested.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGuideScreen()
                // Only this path finishes the activity, so Back from the guide skips this screen
                // after a grant from the dialog.
                finish()
            } else {
                // Any denial, including an empty result, swaps in the settings prompt instead of
                // retrying.
                setupPermissionsDeniedScreen()
            }
        }
    }

    /**
     * Sets up any Views and their associated logic which
     * are used in the PermissionsDenied screen prompting the
     * user to open the application settings and allow the
     * read contacts permission.
     */
    private fun setupPermissionsDeniedScreen() {
        animateViews(true)
        ViewUtils.setOnSafeClickListener(binding.buttonOpenSettings, View.OnClickListener {
            // The rationale flag is true while the system can still show the dialog. It is false
            // once the user has blocked further prompts, leaving app settings as the only way to
            // grant.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS))
                requestPermissions()
            else
                openAppSettings()
        })
    }

    /**
     * Custom helper function used to manage
     * the transition between the "GuideActivity"
     * screen and the "PermissionsDenied" screen
     * with a subtle fade animation.
     */
    private fun animateViews(isDeniedScreen: Boolean) {
        if (isDeniedScreen) {
            // Visibility is set before the fade-in so the alpha animation can be seen.
            binding.layoutRequirePermissionMessage.visibility = View.VISIBLE
            binding.layoutRequirePermissionMessage.animate().alpha(1F)
                .setDuration(Constants.ANIMATION_DURATION_SHORT)
                .start()

            binding.buttonOpenSettings.animate().alpha(1F)
                .setDuration(Constants.ANIMATION_DURATION_SHORT)
                .withStartAction { binding.buttonOpenSettings.visibility = View.VISIBLE }
                .start()
            binding.buttonTransfer.animate().alpha(0F)
                .setDuration(Constants.ANIMATION_DURATION_SHORT)
                .withEndAction { binding.buttonTransfer.visibility = View.INVISIBLE }
                .start()
        } else {

            binding.layoutRequirePermissionMessage.animate().alpha(0F)
                .setDuration(Constants.ANIMATION_DURATION_SHORT)
                .withEndAction { binding.layoutRequirePermissionMessage.visibility = View.GONE }
                .start()
            binding.buttonOpenSettings.animate().alpha(0F)
                .setDuration(Constants.ANIMATION_DURATION_SHORT)
                .withEndAction { binding.buttonOpenSettings.visibility = View.GONE }
                .start()
            binding.buttonTransfer.animate().alpha(1F)
                .setDuration(Constants.ANIMATION_DURATION_SHORT)
                .withStartAction { binding.buttonTransfer.visibility = View.VISIBLE }
                .start()
        }
    }

    /**
     * Opens the application settings page
     * allowing the user to change the required
     * contacts permission.
     */
    private fun openAppSettings() {
        // The package name is fixed in this string and must match the installed application id.
        val permissionApplicationSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:uk.ixrobex.contacttransfer"))
        startActivityForResult(permissionApplicationSettingsIntent, Constants.REQUEST_READ_CONTACTS_PERMISSIONS_CODE)
    }

    /**
     * Callback invoked by the system when the user
     * returns from the application settings page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored. The permission is checked again, because returning from settings
        // does not report a grant.
        if (requestCode == Constants.REQUEST_READ_CONTACTS_PERMISSIONS_CODE && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
            openGuideScreen()
    }

    /**
     * Opens the "GuideActivity" screen.
     */
    private fun openGuideScreen() {
        // This restores the transfer button so the screen is back in its normal state when the
        // user returns.
        animateViews(false)
        startActivity(Intent(this, GuideActivity::class.java))
    }
}
