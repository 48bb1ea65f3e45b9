/*
 * Decrypts Base64 text with AES in ECB mode, using a 16-byte key derived from a passphrase.
 * decrypt first calls setKey, which stores the derived key in static fields shared by all callers,
 * and then initialises the cipher with that key.
 */
package com.zalranex.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    private static SecretKeySpec keySpec;
    private static byte[] keyBytes;

    public static String decrypt(String message, String key){
        try{
            setKey(key);
            Cipher cipher=Cipher.getInstance("AES/ECB/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE,keySpec);
            // The plain bytes become a String in the platform default charset. Any failure, such
            // as bad Base64, a wrong key or bad padding, is caught below and gives null.
            return new String(cipher.doFinal(Base64.decode(message,Base64.DEFAULT)));
        }
        catch(Exception e){
            System.out.println("Error while decrypting: "+e.toString());
            return null;
        }
    }

    public static void setKey(String myKey)
    {
        MessageDigest sha = null;
        try {
            keyBytes = myKey.getBytes(StandardCharsets.UTF_8);
            sha = MessageDigest.getInstance("SHA-1");
            keyBytes = sha.digest(keyBytes);
            // SHA-1 yields 20 bytes, and keeping the first 16 gives an AES-128 key. Any passphrase
            // maps to bytes 0 through 15 of its digest.
            keyBytes = Arrays.copyOf(keyBytes, 16);
            keySpec =new SecretKeySpec(keyBytes, "AES");
        }
        catch (NoSuchAlgorithmException e) {
            // If SHA-1 is unavailable, keySpec keeps its previous value, which is null on the
            // first call, so cipher.init in decrypt then throws and decrypt returns null.
            e.printStackTrace();
        }
    }

}
