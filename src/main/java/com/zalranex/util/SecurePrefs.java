/*
 * Stores string values in SharedPreferences, encrypted with an AES key that is the SHA-256 of a
 * passphrase. Values use CBC with an IV built from a constant. Key names use ECB when
 * encryptValues is true, so the same name always maps to the same stored key and can be looked up
 * again. Everything is stored as Base64 without line wraps, and every failure is rethrown as the
 * unchecked CryptoException.
 */
package com.zalranex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurePrefs {
	/**
	 * Each cipher is initialised once and reused for every call, because doFinal resets it to the
	 * same key and IV.
	 */
	private final Cipher encryptor;
	private final Cipher decryptor;
	private final Cipher ecbEncryptor;
	private final SharedPreferences prefs;
	private final boolean encryptValues;

	protected void initCiphers(String secureKey) throws
			UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
		IvParameterSpec iv = createIv();
		SecretKeySpec key = createKey(secureKey);

		encryptor.init(Cipher.ENCRYPT_MODE, key, iv);
		decryptor.init(Cipher.DECRYPT_MODE, key, iv);
		ecbEncryptor.init(Cipher.ENCRYPT_MODE, key);
	}

	protected IvParameterSpec createIv() {
		byte[] iv = new byte[encryptor.getBlockSize()];
		// Takes the first block-size bytes, 16 for AES, of the constant's default-charset bytes.
		System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0, encryptor.getBlockSize());
		return new IvParameterSpec(iv);
	}

	protected SecretKeySpec createKey(String password) throws
			UnsupportedEncodingException, NoSuchAlgorithmException {
		// SHA-256 gives 32 bytes, so the key is AES-256.
		byte[] keyBytes = sha256(password);
		return new SecretKeySpec(keyBytes, "AES/CBC/PKCS5Padding");
	}

	protected byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		final MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.reset();
		return digest.digest(s.getBytes("UTF-8"));
	}

	public SecurePrefs(Context context, String prefsName, String securityKey,
	                          boolean encryptValues) {
		try {
			encryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptor = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ecbEncryptor = Cipher.getInstance("AES/ECB/PKCS5Padding");

			initCiphers(securityKey);
			// The mode argument is Base64.DEFAULT, whose value 0 is the same as
			// Context.MODE_PRIVATE.
			prefs = context.getSharedPreferences(prefsName, Base64.DEFAULT);
			this.encryptValues = encryptValues;
		}catch (GeneralSecurityException e){
			throw new CryptoException(e);
		}catch (UnsupportedEncodingException e){
			throw new CryptoException(e);
		}
	}

	/**
	 * The key is encrypted before the lookup, so the same passphrase and encryptValues setting
	 * that wrote an entry are needed to find it; a missing entry gives null.
	 */
	public String getValue(String key){
		if (prefs.contains(encryptKey(key))){
			return decryptString(prefs.getString(encryptKey(key), ""));
		}
		return null;
	}

	/**
	 * Any doFinal failure, such as bad padding after decrypting with another key, becomes the
	 * unchecked CryptoException.
	 */
	private static byte[] crypt(Cipher cipher, byte[] bytes){
		try {
			bytes = cipher.doFinal(bytes);
		}catch (Exception e){
			throw new CryptoException(e);
		}
		return bytes;
	}

	protected String decryptString(String encrypted) {
		byte[] bytes = Base64.decode(encrypted, Base64.NO_WRAP);
		bytes = crypt(decryptor, bytes);
		try {
			return new String(bytes, "UTF-8");
		}catch (UnsupportedEncodingException e){
			throw new CryptoException(e);
		}
	}

	public void putValue(String key, String value){
		if (value == null){
			// A null value removes the entry, and commit writes synchronously before returning.
			prefs.edit().remove(encryptKey(key)).commit();
		}else{
			putEncrypted(encryptKey(key), value);
		}
	}

	private void putEncrypted(String key, String value){
		String encValue = encryptString(value, encryptor);

		prefs.edit().putString(key, encValue).commit();
	}

	private String encryptKey(String key){
		// When encryptValues is false, key names are stored as plain text while values are still
		// encrypted.
		return encryptValues ? encryptString(key, ecbEncryptor) : key;
	}

	protected String encryptString(String value, Cipher encryptor){
		byte[] bytes = null;
		try {
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new CryptoException(e);
		}
		bytes = crypt(encryptor, bytes);
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}


	/**
	 * Being unchecked, it passes out of getValue and putValue without forcing callers to catch it.
	 */
	public static class CryptoException extends RuntimeException{
		public CryptoException (Throwable e){
			super(e);
		}
	}
}
