/*
 * Reads each phone row from the Android contacts provider and returns their count along with one
 * '|'-joined string. Rows with no number, or that Contact.create turns into null, are skipped, and
 * the LinkedHashSet keeps first-seen order.
 */
package com.melriza.util.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

class ContactExporterImpl implements ContactExporter {

    private static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };

    private Context context;

    ContactExporterImpl(Context context) {
        this.context = context;
    }

    @Override
    public Contacts.ContactList getContact() {
        // Contact.equals compares the last seven digits, so a number stored twice is sent once.
        Set<Contact> contacts = new LinkedHashSet<>();
        // Null selection and arguments ask for every phone row, and getString(0) and getString(1)
        // below follow PROJECTION's order.
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, null);
        // A null cursor yields a count of 0 and an empty string.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String number = cursor.getString(1);
                    if (number == null) {
                        continue;
                    }
                    Contact contact = Contact.create(name == null ? "" : name, number);
                    if (contact != null) {
                        contacts.add(contact);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // TextUtils.join uses each Contact's toString, so three kept contacts give count 3 and
        // "a|b|c".
        return new Contacts.ContactList(contacts.size(), TextUtils.join("|", contacts));
    }
}
