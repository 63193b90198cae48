/*
 * An open, empty AppCompatActivity that screens such as UploadingActivity extend.
 */
package uk.ixrobex.contacttransfer.view

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
