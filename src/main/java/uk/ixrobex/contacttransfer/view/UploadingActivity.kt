/*
 * Screen that reads the address book and uploads it with the code passed in its intent, moving the
 * progress bar from 0 to 50 to 100. The work runs in a coroutine on Dispatchers.IO. Success opens
 * CountdownActivity with the contact count, and a ContactsException opens ErrorActivity. Cancel
 * cancels that coroutine, closes this screen and reopens the code screen.
 */
package uk.ixrobex.contacttransfer.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melriza.util.contact.Contacts
import com.melriza.util.contact.ContactsException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import uk.ixrobex.contacttransfer.R
import uk.ixrobex.contacttransfer.databinding.ActivityUploadingBinding
import uk.ixrobex.contacttransfer.general.Constants
import uk.ixrobex.contacttransfer.utils.ViewUtils

/**
 * Reads the phone's contacts and sends them, encrypted, with the code typed on the previous screen.
 */
class UploadingActivity : BaseActivity() {
    private lateinit var binding: ActivityUploadingBinding
    /**
     * Handle to the running transfer, null until startTransfer runs, kept so Cancel can stop it.
     */
    private var transfer: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        startTransfer(intent.getStringExtra(Constants.KEY_AUTHENTICATION_CODE))
    }

    private fun setupViews() {
        showProgress(0)
        ViewUtils.setOnSafeClickListener(
            binding.buttonCancel,
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Cancellation is cooperative: it takes effect at ensureActive, and a result
                    // that still arrives later is dropped by the isFinishing check.
                    transfer?.cancel()
                    finish()
                    startActivity(Intent(this@UploadingActivity, AuthenticationCodeActivity::class.java))
                }
            }
        )
    }

    private fun startTransfer(authenticationCode: String?) {
        val contacts = Contacts(this, Contacts.Config(
            getString(R.string.contacts_host),
            getString(R.string.contacts_public_key_path),
            getString(R.string.contacts_upload_path)))
        // This scope is tied to no lifecycle, so only the cancel in the Cancel handler ends it.
        transfer = CoroutineScope(Dispatchers.IO).launch {
            val next = try {
                val numberOfContact = contacts.readContacts()
                runOnUiThread { showProgress(50) }
                // If the job was cancelled after reading, this throws CancellationException, which
                // the catch below does not take, so no upload starts and no screen opens.
                ensureActive()
                contacts.uploadContacts(authenticationCode)
                Intent(this@UploadingActivity, CountdownActivity::class.java)
                    .putExtra(Constants.KEY_NUMBER_OF_CONTACT, numberOfContact)
            } catch (e: ContactsException) {
                Intent(this@UploadingActivity, ErrorActivity::class.java)
            }
            runOnUiThread {
                // Cancel has already left this screen.
                if (!isFinishing) {
                    showProgress(100)
                    startActivity(next)
                    finish()
                }
            }
        }
    }

    private fun showProgress(percent: Int) {
        binding.progressBarHorizontal.progress = percent
        binding.textViewHorizontalProgress.text = "$percent%"
    }
}
