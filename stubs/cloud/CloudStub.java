/*
 * Stand-in for the cloud between the two phones, and for the phone at the other end (the XOR
 * phone), neither of which can be had here. Run it with: java stubs/cloud/CloudStub.java [port]
 *
 * At start it opens one transfer as the XOR phone would: a random four-digit XOR id and a random
 * four-digit secret, printed together as the eight-digit code that the user types, and a random
 * 32-byte AES key. GET /public_key?xor_id=ID serves that key for its XOR id only, encrypted with
 * the SHA-256 of the secret (AES/CBC/NoPadding, IV "_Sphone_AES_init") and followed by one trailing
 * byte, which the app drops, in hex; any other id gets 404.
 * POST /contacts (form: xor_id, contacts) takes the upload for that id, decrypts it with the AES
 * key, prints each contact that arrived, one a line, and keeps them for a caller in the same JVM.
 */
package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CloudStub {

    public static final int DEFAULT_PORT = 8765;
    private static final byte[] IV = "_Sphone_AES_init".getBytes(StandardCharsets.US_ASCII);

    /** The eight digits that the user types: the XOR id, then the secret. */
    public final String code;
    private final String xorId;
    private final byte[] aesKey = new byte[32];
    private final byte[] encryptedAesKey;
    private final List<String> contacts = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public static void main(String[] args) throws Exception {
        CloudStub cloud = new CloudStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Cloud stand-in on port " + cloud.port() + ". Code: " + cloud.code);
    }

    public CloudStub(int port) throws IOException, GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        xorId = String.format("%04d", random.nextInt(10000));
        String secret = String.format("%04d", random.nextInt(10000));
        code = xorId + secret;
        random.nextBytes(aesKey);
        byte[] secretHash = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.US_ASCII));
        encryptedAesKey = Arrays.copyOf(aes(Cipher.ENCRYPT_MODE, secretHash, aesKey), aesKey.length + 1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/public_key", this::publicKey);
        server.createContext("/contacts", this::upload);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The contacts that arrived, "name:number" each. */
    public List<String> contacts() {
        return contacts;
    }

    public void stop() {
        server.stop(0);
    }

    private void publicKey(HttpExchange exchange) throws IOException {
        String id = form(exchange.getRequestURI().getRawQuery()).get("xor_id");
        if (xorId.equals(id)) {
            answer(exchange, 200, hex(encryptedAesKey));
        } else {
            answer(exchange, 404, "no transfer for that XOR id");
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!"POST".equals(exchange.getRequestMethod()) || !xorId.equals(form.get("xor_id"))) {
            answer(exchange, 404, "no transfer for that XOR id");
            return;
        }
        byte[] plain;
        try {
            plain = aes(Cipher.DECRYPT_MODE, aesKey, unhex(form.get("contacts")));
        } catch (GeneralSecurityException | RuntimeException e) {
            answer(exchange, 400, "the contacts could not be decrypted");
            return;
        }
        int end = plain.length;
        while (end >= 2 && plain[end - 1] == 0 && plain[end - 2] == 0) {
            end -= 2; // the zero padding up to AES's block size, in UTF-16 units
        }
        for (String contact : new String(plain, 0, end, StandardCharsets.UTF_16).split("\\|")) {
            System.out.println(contact);
            contacts.add(contact);
        }
        answer(exchange, 200, "ok");
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return cipher.doFinal(data);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                fields.put(nameAndValue[0], nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
