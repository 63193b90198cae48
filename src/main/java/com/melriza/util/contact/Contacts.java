/*
 * Reads contacts and uploads them encrypted under an 8-character secret number. readContacts has
 * to run first, because it fills contactList and uploadContacts reads its encoded string.
 * uploadContacts splits the secret into a 4-character server id and a 4-character key. It fetches
 * the server key, encrypts with ContactCryptoImpl and posts the result. Every failure surfaces as
 * ContactsException, with ERROR_SERVER reserved for a null server key.
 */
package com.melriza.util.contact;

import android.content.Context;
import android.text.TextUtils;

public class Contacts {

    private static final int SECRET_KEY_LEN = 4;
    public static final int SECRET_NUMBER_LEN = 8;
    private static final int XOR_ID_START = 0;
    private static final int XOR_ID_LEN = 4;
    private static final int SECRET_KEY_START = 4;

    private Context context;
    private Config config;
    private ContactList contactList;

    public static class Config {
        public String host;
        public String publicKeyPath;
        public String uploadContactPath;

        public Config(String host, String publicKeyPath, String uploadContactPath) {
            this.host = host;
            this.publicKeyPath = publicKeyPath;
            this.uploadContactPath = uploadContactPath;
        }

    }

    public Contacts(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    public int readContacts() throws ContactsException {
        contactList = new ContactExporterImpl(context).getContact();
        // An empty or null encoded string stops here, so uploadContacts never sends an empty
        // payload.
        if (TextUtils.isEmpty(contactList.encodedContacts)) {
            throw new ContactsException("contact is empty", ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
        return contactList.numberOfContacts;
    }

    public void uploadContacts(String secretNumber) throws ContactsException {
        if (secretNumber == null) {
            throw new ContactsException("secret number can't be null", ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
        if (secretNumber.length() != SECRET_NUMBER_LEN) {
            throw new ContactsException("wrong length secret number", ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
        // For "12345678", the id is "1234" and the secret key is "5678".
        String xorIdToConnect = secretNumber.substring(XOR_ID_START, XOR_ID_START + XOR_ID_LEN);
        String secretKey = secretNumber.substring(SECRET_KEY_START, SECRET_KEY_START + SECRET_KEY_LEN);

        ContactServer server = new ContactServer(xorIdToConnect, config);
        String xorPublicKey = null;
        try {
            xorPublicKey = server.getXorPublicKey();
        } catch (Exception e) {
            throw new ContactsException(e, ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
        // Only this case maps to ERROR_SERVER; exceptions thrown while fetching are wrapped as
        // ERROR_UNKNOWN above.
        if (xorPublicKey == null) {
            throw new ContactsException(ContactsException.ErrorCode.ERROR_SERVER);
        }
        ContactCryptoImpl contactCrypto = new ContactCryptoImpl();
        // If readContacts was not called, contactList is null here and a NullPointerException
        // escapes unwrapped.
        String encryptedContacts = contactCrypto.encrypt(xorPublicKey, secretKey, contactList.encodedContacts);
        if (TextUtils.isEmpty(encryptedContacts)) {
            throw new ContactsException("error encrypt", ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
        try {
            server.postEncryptedContact(encryptedContacts);
        } catch (Exception e) {
            throw new ContactsException(e, ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
    }

    /**
     * Pairs the contact count with the encoded text that ContactExporter returns.
     */
    static class ContactList {
        int numberOfContacts;
        String encodedContacts;

        public ContactList(int numberOfContacts, String encodedContacts) {
            this.numberOfContacts = numberOfContacts;
            this.encodedContacts = encodedContacts;
        }
    }
}
