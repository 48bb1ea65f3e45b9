/*
 * Decrypts server text with AES-CBC, using a key and IV stored as fields of a single shared
 * instance. decrypt strips the Base64 layer, reads the result as UTF-8 hex, converts it to bytes
 * with hexToBytes and then decrypts them. It returns "" for null or empty input and for any caught
 * crypto or encoding failure.
 */
package com.zalranex.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper
{
    String key = "REPLACE_WITH_32_CHAR_AES_KEY____";
    String iv = "REPLACE_WITH_IV_";

    private static AesHelper instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AesHelper getInstance()
    {
        if(instance == null)
        {
            instance = new AesHelper();
        }

        return instance;
    }

    /**
     * Converts hex text to bytes, two characters per byte, so "0aff" becomes {0x0a, (byte)0xff}.
     * Null, empty and odd-length input give an empty array, and a non-hex pair makes
     * Integer.decode throw, which also yields an empty array.
     */
    public static byte[] hexToBytes(String hexString)
    {
        byte[] buf = new byte[0];

        try {
            if(hexString == null)
            {
                return buf;
            }
            else if(hexString.length() % 2 == 0 && hexString.length() != 0)
            {
                buf = new byte[hexString.length() / 2];
                for(int i = 0; i < hexString.length();i=i+2)
                {
                    // Integer.decode parses "0x" plus the pair as an int from 0 to 255, and
                    // byteValue keeps the low 8 bits, so "ff" becomes -1.
                    buf[i/2]=(Integer.decode("0x"+hexString.charAt(i)+hexString.charAt(i+1))).byteValue();
                }
            }
        }
        catch(NumberFormatException e)
        {
            return new byte[0];
        }
        return buf;
    }

    public String decrypt(String ciphertext) {

        if (ciphertext != null && ciphertext.length() >0)
        {
            try {
                // The key must have at least 32 characters and the IV at least 16. Their first 32
                // and 16 characters, as default-charset bytes, form a 256-bit key and a 128-bit IV
                // when every character is a single byte.
                SecretKeySpec aesKey = new SecretKeySpec(key.substring(0, 32).getBytes(), "AES");
                IvParameterSpec iv2 = new IvParameterSpec(iv.substring(0, 16).getBytes());

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.DECRYPT_MODE, aesKey, iv2);

                // Base64 text wraps a hex string of the cipher bytes
                byte[] hex = ciphertext.getBytes("UTF8");
                hex = Base64.decode(hex,Base64.DEFAULT);
                // If the unwrapped text is not valid hex, hexToBytes returns an empty array rather
                // than throwing.
                hex = hexToBytes(new String(hex,"UTF-8"));
                return new String(cipher.doFinal(hex),"UTF-8");
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            // Reached only after one of the caught exceptions, so callers cannot tell a failed
            // decryption from empty input.
            return "";
        }else
        {
            return "";
        }
    }
}
