/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, exchanging ciphertext as
 * lowercase hex. encryptToHex and decryptHex form the round trip: UTF-8 bytes go through the
 * cipher with the default key and fixed IV, then to hex via SpUtils, and back the same way. The
 * core encrypt and decrypt catch every exception and return null. encryptToHex turns that null
 * into "", but decryptHex returns "" only when the hex cannot be turned into bytes, and passes
 * null through when the decryption itself fails.
 */
package com.zalratec.app.base.util.crypto;

import android.util.Base64;

import com.zalratec.app.base.util.SpUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES CBC加解密工具类（仅Hex格式）
 * <p>
 * 算法/模式/填充：AES/CBC/PKCS5Padding<br>
 * 默认密钥：应用名转小写后Base64编码，不足16字节用'0'填充，取前16位<br>
 * 默认IV：5873087691895047<br>
 */
public class AesCrypto {
    private static final String DEFAULT_IV = "5873087691895047";

    // 固定密钥
    public static String getDefaultKey() {
        try {
            // Appending sixteen '0' characters guarantees at least 16 characters, so substring(0,
            // 16) cannot go out of range. Those 16 ASCII characters become a 16-byte AES-128 key
            // once encoded as UTF-8.
            String key = Base64.encodeToString("ExampleApp".toLowerCase().getBytes("UTF-8"), Base64.NO_WRAP) + "0000000000000000";
            return key.substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * key and iv are used as their UTF-8 bytes, so the key must encode to 16, 24 or 32 bytes and
     * the iv to exactly 16. A wrong key or bad padding makes doFinal throw, which is caught and
     * returned as null.
     */
    public static String decrypt(byte[] encrypted, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 固定密钥和IV，解密字节数组为字符串
     */
    public static String decryptToString(byte[] encrypted) {
        return decrypt(encrypted, getDefaultKey(), DEFAULT_IV);
    }

    /**
     * 使用默认密钥/IV，解密Hex字符串
     *
     * @param hex 原始密文hex字符串
     */
    public static String decryptHex(String hex) {
        try {
            // A null from hexToBytes, or an exception, ends in "". A null from decryptToString is
            // returned as it is.
            byte[] encrypted = SpUtils.hexToBytes(hex);
            if (encrypted != null) {
                return decryptToString(encrypted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Mirrors decrypt, with the same key and IV rules and null on any exception.
     */
    public static byte[] encrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            byte[] dataBytes = data.getBytes("UTF-8");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 返回加密后的字节数组
     */
    public static byte[] encryptToBytes(String data) {
        return encrypt(data, getDefaultKey(), DEFAULT_IV);
    }

    /**
     * Hex小写模式下的加密
     */
    public static String encryptToHex(String data) {
        try {
            byte[] encrypted = encryptToBytes(data);
            if (encrypted != null) {
                // Lowercasing makes the output independent of the letter case that
                // SpUtils.bytesToHex produces.
                return SpUtils.bytesToHex(encrypted).toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 使用指定密钥加密，返回小写Hex
     */
    public static String encryptToHexWithKey(String data, String key) {
        try {
            // Only the key comes from the caller; the IV stays DEFAULT_IV, so the matching
            // decryption must use this key together with DEFAULT_IV.
            byte[] encrypted = encrypt(data, key, DEFAULT_IV);
            if (encrypted != null) {
                return SpUtils.bytesToHex(encrypted).toLowerCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
