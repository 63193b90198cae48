package com.melriza.util.contact;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The cloud between the two phones: it hands out the XOR phone's public key for an XOR id, and
 * takes the encrypted contacts for that id.
 */
class ContactServer {

    private String xorId;
    private Contacts.Config config;

    ContactServer(String xorId, Contacts.Config config) {
        this.xorId = xorId;
        this.config = config;
    }

    /**
     * @return the XOR phone's public key in hex, or null when the cloud has none for the id
     */
    String getXorPublicKey() throws IOException {
        URL url = new URL(config.host + config.publicKeyPath + "?xor_id=" + URLEncoder.encode(xorId, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8").trim();
        } finally {
            connection.disconnect();
        }
    }

    void postEncryptedContact(String encryptedContacts) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(config.host + config.uploadContactPath).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String form = "xor_id=" + URLEncoder.encode(xorId, "UTF-8") + "&contacts=" + encryptedContacts;
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("the cloud did not take the contacts: HTTP " + code);
            }
        } finally {
            connection.disconnect();
        }
    }
}
