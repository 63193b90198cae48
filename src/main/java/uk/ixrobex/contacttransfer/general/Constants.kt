package uk.ixrobex.contacttransfer.general

object Constants {
    /**
     * Milliseconds, passed to setDuration for the screens' fades.
     */
    const val ANIMATION_DURATION_SHORT: Long = 300
    const val REQUEST_READ_CONTACTS_PERMISSIONS_CODE = 6969
    const val KEY_AUTHENTICATION_CODE = "authentication_code"
    const val KEY_NUMBER_OF_CONTACT = "num_contact"
    const val TRANSFER_LIMITATION = 3
}
