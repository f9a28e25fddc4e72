/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding. The key string's UTF-8
 * bytes are the raw key, and the ciphertext is Base64 without line breaks. encrypt throws on a
 * cipher failure, while decrypt catches every error and returns null.
 */
package com.jalvevel.med.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 与后台约定的加密：AES/ECB/PKCS5Padding，密钥为 key 的 UTF-8 字节（16 字节），密文用 Base64（NO_WRAP）表示。
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // AES needs a key of 16, 24 or 32 bytes; other lengths fail in init, and that failure
            // is rethrown as an IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception in an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * encrypt 的逆运算；密文不合法时返回 null
     */
    public static String decrypt(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // Bad Base64, a wrong key and bad padding all end in the catch below.
            byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
