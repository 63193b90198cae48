/*
 * Two guide steps, XOR_PHONE_SETTINGS then NEXT_SCREEN, in declared order.
 */
package uk.ixrobex.contacttransfer.data.model

enum class Guide {
    XOR_PHONE_SETTINGS,
    NEXT_SCREEN
}
