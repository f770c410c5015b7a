/*
 * Encrypts text with AES in CBC mode and returns the ciphertext as a single-line, URL-encoded
 * Base64 string. The constructor derives the key from a SHA-256 digest of a fixed passphrase and
 * builds the cipher and IV once. Each encrypt call then reuses these, re-initialising the cipher
 * first.
 */
package com.game.hl.app.crypto;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUrlCipher {

    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    private AlgorithmParameterSpec iv;

    public AesUrlCipher() throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException {
        final MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update("YOUR_AES_PASSPHRASE".getBytes("UTF-8"));

        final byte[] keyBytes = new byte[32];
        // SHA-256 yields exactly 32 bytes, so the copy takes the whole digest as a 256-bit AES
        // key.
        System.arraycopy(messageDigest.digest(), 0, keyBytes, 0, keyBytes.length);
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        secretKey = new SecretKeySpec(keyBytes, "AES");
        iv = createIv();
    }

    public String encrypt(String plainText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Re-initialising before each doFinal resets the cipher state, so every call starts from
        // the same key and IV regardless of earlier calls.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        final byte[] plainTextbytes = plainText.getBytes("UTF-8");
        final byte[] buf = cipher.doFinal(plainTextbytes);
        final byte[] base64bytes = Base64.encode(buf, Base64.DEFAULT);
        final String base64 = new String(base64bytes, "UTF-8");
        Log.i("dgsfasf", base64 + base64.length());
        // strip the line breaks Base64.DEFAULT inserts
        String aa = Pattern.compile("\\s*|\t|\r|\n").matcher(base64).replaceAll("");
        Log.i("dgsfasf", aa + aa.length());

        System.out.println(aa);
        // URL-encoding turns the Base64 characters '+', '/' and '=' into percent escapes, so the
        // result can be placed in a query string unchanged.
        return java.net.URLEncoder.encode(aa, "utf-8");
    }

    public AlgorithmParameterSpec createIv() {
        // 16 bytes matches the AES block size, which is the IV length CBC requires.
        final byte[] iv = new byte[16];
        Arrays.fill(iv, (byte) 0x00);
        return new IvParameterSpec(iv);
    }
}
