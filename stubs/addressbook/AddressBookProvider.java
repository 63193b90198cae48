/*
 * Stand-in for the phone's address book under Robolectric, which has none: a ContentProvider for
 * ContactsContract's authority that answers the phone-data query from the rows that it is given.
 * The tests and the launcher install it with install().
 */
package addressbook;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AddressBookProvider extends ContentProvider {

    private final List<String[]> phones = new ArrayList<>();

    public static AddressBookProvider install() {
        return Robolectric.setupContentProvider(AddressBookProvider.class, ContactsContract.AUTHORITY);
    }

    public AddressBookProvider addPhone(String name, String number) {
        phones.add(new String[]{name, number});
        return this;
    }

    /**
     * Unlike the system contacts provider, this ignores the URI, selection, arguments and sort
     * order, returning every added row for any query, with null in columns other than name and
     * number.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] phone : phones) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                if (Phone.DISPLAY_NAME.equals(projection[i])) {
                    row[i] = phone[0];
                } else if (Phone.NUMBER.equals(projection[i])) {
                    row[i] = phone[1];
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
