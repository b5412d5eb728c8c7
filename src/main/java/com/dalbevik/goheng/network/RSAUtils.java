/*
 * Encrypts request text and decrypts reply text with one built-in public key. Both directions
 * build a fresh cipher, initialise it with the key from getPublicKey, and pass the bytes through
 * doFinalByBlock, which cuts them into chunks the padding scheme can take. Encryption turns UTF-8
 * text into unwrapped Base64, and decryption reverses that. No state is shared between calls; the
 * only fixed values are the key and the block sizes.
 */
package com.dalbevik.goheng.network;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 工具类：请求参数用公钥加密，服务器返回的数据（私钥加密）用公钥解密。
 * Base64 为标准编码、无换行；RSA/ECB/PKCS1Padding，1024 位密钥，加密分块 117 字节，解密分块 128 字节。
 */
public class RSAUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 公钥（X.509 DER，Base64）
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCZzHlooyCGNcnZrv46m3zZej91GpTmdPootWJ0MI4pY/BLgKx8hlRvKUJDWATeImwkVvoAynC3xJ54azmjya9j16e+EyxhL03aaT4xEPBbBDYFl72d83PK3b7VwOnraMqIU0RioXLvAcFrdPrY6IE55EG3moH6oy8dJU8E4Wli5QIDAQAB";

    /**
     * RSA 最大加密明文大小
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * RSA 最大解密密文大小
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     * Decodes and parses the key again on every call; nothing is cached.
     */
    private static PublicKey getPublicKey() throws Exception {
        // DEFAULT decoding tolerates line breaks, so the key string may be wrapped or not.
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(keySpec);
    }

    /**
     * 公钥加密
     *
     * @param json 明文
     * @return Base64 编码的密文
     */
    public static String encryptByPublicKey(String json) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
        // Plaintext is cut into 117-byte chunks because PKCS#1 padding takes 11 bytes of a
        // 128-byte block. With a 1024-bit key, each chunk yields 128 bytes of output.
        byte[] encrypted = doFinalByBlock(cipher, json.getBytes(UTF_8), MAX_ENCRYPT_BLOCK);
        // NO_WRAP keeps the result on one line, so it can go straight into a request parameter.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * 公钥解密
     *
     * @param str Base64 编码的密文
     * @return 明文
     */
    public static String decryptByPublicKey(String str) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey());
        // Ciphertext is split every 128 bytes, so the decoded input must be a whole number of
        // blocks. For example, 256 bytes decrypts as two blocks.
        byte[] decrypted = doFinalByBlock(cipher, Base64.decode(str, Base64.DEFAULT), MAX_DECRYPT_BLOCK);
        return new String(decrypted, UTF_8);
    }

    /**
     * 分段加密/解密
     */
    private static byte[] doFinalByBlock(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        // Worked example: 300 input bytes at block 117 become chunks of 117, 117 and 66;
        // encrypted, that is 3 × 128 = 384 bytes. Empty input skips the loop and gives an empty
        // array.
        while (offset < data.length) {
            int len = Math.min(blockSize, data.length - offset);
            // doFinal resets the cipher to its initialised state after each chunk, so the same
            // cipher can process the next chunk independently.
            out.write(cipher.doFinal(data, offset, len));
            offset += len;
        }
        return out.toByteArray();
    }
}
