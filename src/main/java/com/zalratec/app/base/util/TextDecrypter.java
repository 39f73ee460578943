package com.zalratec.app.base.util;

import com.zalratec.app.base.util.crypto.AesCrypto;

/**
 * Decrypts the text the backend sends encrypted (config sign, chapter content): hex of
 * AES/CBC/PKCS5Padding, whose 16-byte key and IV are the given key padded with '0' or cut to 16.
 */
public class TextDecrypter {
    public static String decrypt(String hex, String key) {
        if (hex == null || key == null) return null;
        String key16 = (key + "0000000000000000").substring(0, 16);
        return AesCrypto.decrypt(SpUtils.hexToBytes(hex), key16, key16);
    }
}
