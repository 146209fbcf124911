package com.telmetia.boomoji.utils.fileutils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of the JSON bodies exchanged with the account server. The key's UTF-8
 * bytes are the AES key (32 bytes for AES-256); the cipher text travels as Base64 without line
 * breaks.
 */
public class KeyAes {

    private static final String TAG = "KeyAes";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Encrypts text; "" when it cannot be encrypted (for instance a key of a wrong length).
     */
    public static String encode(String key, String text) {
        try {
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(UTF8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "encode: " + e);
            return "";
        }
    }

    /**
     * Decrypts what encode made; "" when data is not such a cipher text under key.
     */
    public static String decode(String key, String data) {
        try {
            byte[] text = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(text, UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            Log.e(TAG, "decode: " + e);
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(UTF8), "AES"));
        return cipher;
    }
}
