/*
 * Declares encrypt, which takes the XOR public key, the secret number and the contacts string and
 * may throw ContactsException.
 */
package com.melriza.util.contact;

interface ContactCrypto {
    String encrypt(String xorPublicKey, String secretNumber, String contacts) throws ContactsException;
}
