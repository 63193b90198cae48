/*
 * A contact known only by its id; as a plain class, its equals is identity, not the id.
 */
package uk.ixrobex.contacttransfer.data.model

class Contact(val id: Long)
