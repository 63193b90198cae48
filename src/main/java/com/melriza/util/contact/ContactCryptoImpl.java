/*
 * Encrypts the contacts string for upload. encrypt hex-decodes the server key and drops its last
 * byte. It AES-CBC-decrypts the remainder with the SHA-256 of the secret number, and uses the
 * result as the AES key for the contacts' UTF-16 bytes. Those bytes are zero-padded to whole
 * blocks and the ciphertext is returned as lowercase hex. Both AES helpers run without cipher
 * padding and rethrow every failure as ContactsException with ERROR_UNKNOWN.
 */
package com.melriza.util.contact;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class ContactCryptoImpl implements ContactCrypto {

    static protected final char[] hexArray = "0123456789abcdef".toCharArray();

    /**
     * Utility method to convert a HEX string to byte array.
     *
     * @param s the string
     * @return the byte array
     */
    public static byte[] hexStringToByteArray(String s) {
        // Reads two characters per byte, high nibble first: "0aff" gives {0x0a, (byte) 0xff}. An
        // odd-length string fails at charAt on its last pair.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF maps negative bytes into 0..255 before indexing, so (byte) -1
            // becomes 255 and prints as "ff".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    @Override
    public String encrypt(String xorPublicKey, String secretNumber, String contacts) throws ContactsException {
        // process xor public key
        byte[] xorPublicKeyBytes = hexStringToByteArray(xorPublicKey);
        // The remaining bytes go through NoPadding decryption, so their count has to be a multiple
        // of 16. For example, 66 hex characters give 33 bytes, of which 32 are kept.
        int newLen = xorPublicKeyBytes.length - 1;
        byte[] xorAesPreKeyBytes = new byte[newLen];
        System.arraycopy(xorPublicKeyBytes, 0, xorAesPreKeyBytes, 0, newLen);

        // calculate AES key
        try {
            // The 32-byte digest makes this an AES-256 key. getBytes here uses the platform
            // default charset.
            byte[] secretNumberHashKeyBytes = MessageDigest.getInstance("SHA-256")
                    .digest(secretNumber.getBytes());
            byte[] xorAesKeyBytes = decryptWithAes(xorAesPreKeyBytes, secretNumberHashKeyBytes);

            // convert contacts list to bytes
            byte[] contactsAsBytes = contacts.getBytes("UTF-16");
            // encrypt with aes key
            return encryptWithAes(contactsAsBytes, xorAesKeyBytes);
        } catch (Exception e) {
            throw new ContactsException(e, ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
    }

    public static final String encryptWithAes(byte[] plainBytes, byte[] encryptionKey) throws ContactsException {

        //make sure the plainBytes is in the block size of AES
        int dataBlockSize = 16;
        int dataSize = plainBytes.length;
        // Rounds up to whole 16-byte blocks: 34 bytes give 2 blocks remainder 2, so 3 blocks, 48
        // bytes, 14 of them trailing zeros.
        int blockDivRount = dataSize / dataBlockSize;
        int blockRemainder = dataSize % dataBlockSize;
        if (blockRemainder != 0) {
            blockDivRount++;
        }
        int newPlainBytesLength = blockDivRount * dataBlockSize;

        byte[] finalInputBytes = new byte[newPlainBytesLength];
        int zeroByteSize = newPlainBytesLength - plainBytes.length;
        byte[] zeroByteArr = new byte[zeroByteSize];
        Arrays.fill(zeroByteArr, (byte) 0);

        System.arraycopy(plainBytes, 0, finalInputBytes, 0, plainBytes.length);
        System.arraycopy(zeroByteArr, 0, finalInputBytes, plainBytes.length, zeroByteArr.length);

        // process encryption
        SecretKeySpec skeySpec = new SecretKeySpec(encryptionKey, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // The IV bytes come from the same fixed string as in decryptWithAes, and init accepts
            // them only if they number 16.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec("_Sphone_AES_init".getBytes()));
            byte[] encrypted = cipher.doFinal(finalInputBytes);
            return byteArrayToHexString(encrypted);
        } catch (Exception e) {
            throw new ContactsException(e, ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
    }

    public static final byte[] decryptWithAes(byte[] encryptedBytes, byte[] key) throws ContactsException {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec("_Sphone_AES_init".getBytes()));
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            throw new ContactsException(e, ContactsException.ErrorCode.ERROR_UNKNOWN);
        }
    }
}
