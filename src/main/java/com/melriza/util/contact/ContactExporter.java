/*
 * Supplies the device contacts as a count plus one encoded string.
 */
package com.melriza.util.contact;

interface ContactExporter {
    Contacts.ContactList getContact();
}
