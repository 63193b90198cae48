/*
 * Declares a ViewModel with one private, lazily initialised property.
 */
package uk.ixrobex.contacttransfer.viewmodel

import androidx.lifecycle.ViewModel

class AuthenticationViewModel : ViewModel()
{
    private val _authenticationCode by lazy {  }

}
