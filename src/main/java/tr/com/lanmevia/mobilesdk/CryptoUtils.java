/*
 * Provides RSA encryption with the public key of an X.509 certificate asset, and AES decryption
 * with a key derived from a password. encryptRsa loads the certificate once into a static byte
 * cache, using the path from the FastPay config, and returns Base64 ciphertext. decryptAes derives
 * a 32-byte key and a 16-byte IV with PBKDF2, decrypts Base64 AES-CBC data and reads it as
 * UTF-16LE text. Both wrap any failure in a RuntimeException.
 */
package tr.com.lanmevia.mobilesdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

class CryptoUtils {

    private static byte[] certificateBytes;

    static String encryptRsa(Context context, String input) {
        Log.d(FastPayConstants.TAG, "encrypt: Start");

        // Certificate bytes are read only on the first call and reused afterwards, so a later
        // change of the configured path has no effect in the same process.
        if (certificateBytes == null) {
            loadCertificate(context, FastPay.getInstance().getConfig().getCertificatePath());
        }

        try {

            CertificateFactory fact = CertificateFactory.getInstance("X.509");
            Certificate cer = fact.generateCertificate(new ByteArrayInputStream(certificateBytes));
            PublicKey key = ((X509Certificate) cer).getPublicKey();

            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);


            // OAEP with SHA-1 limits input to the key size minus 42 bytes, e.g. 214 UTF-8 bytes
            // for a 2048-bit key; longer input fails here and surfaces as the RuntimeException
            // below.
            byte[] encoded = cipher.doFinal(input.getBytes(StandardCharsets.UTF_8));

            // Sonu√ßlar Base64 string formatında.
            return Base64.encodeToString(encoded, Base64.NO_WRAP);

        } catch (Exception ex) {
            throw new RuntimeException("Encryption sırasında hata alındı.", ex);
        } finally {
            Log.d(FastPayConstants.TAG, "encrypt: finish");
        }
    }

    static String decryptAes(String base64, String password) {
        Log.d(FastPayConstants.TAG, "decryptSymetric: start");
        try {
            // Form or URL decoding turns '+' into spaces, so they are restored before Base64
            // decoding.
            base64 = base64.replace(' ', '+');
            byte[] src_encryptedbytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
            byte[][] keyAndIV = deriveKeyAndIv(password);
            // Mode 2 is Cipher.DECRYPT_MODE.
            byte[] decrypted_data = aesCrypt(2, src_encryptedbytes, keyAndIV[0], keyAndIV[1]);
            // The plaintext bytes are read as UTF-16LE, so text encoded any other way comes out
            // garbled.
            return new String(decrypted_data, "UTF-16LE");

        } catch (Exception ex) {
            throw new RuntimeException("Decryption yapılamadı.", ex);
        } finally {
            Log.d(FastPayConstants.TAG, "decryptSymetric: finish");
        }
    }

    private static byte[] aesCrypt(int mode, byte[] data, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        IvParameterSpec ivps = new IvParameterSpec(iv);
        Cipher crp = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        crp.init(mode, secretKey, ivps);
        return crp.doFinal(data);
    }

    private static byte[][] deriveKeyAndIv(String pass) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException {
        String sa = "Jane Roe";
        byte[] salt = sa.getBytes("UTF-8");
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // 1000 iterations and a 384-bit output: 10^3 and 2^7 × 3, giving 48 bytes.
        KeySpec spec = new PBEKeySpec(pass.toCharArray(), salt, (int) Math.pow(10.0D, 3.0D), (int) Math.pow(2.0D, 7.0D) * 3);
        Key tmp = factory.generateSecret(spec);
        byte[] keyAndIv = tmp.getEncoded();
        byte[] key = new byte[32];
        byte[] iv = new byte[16];
        // The 48 derived bytes split into bytes 0–31 for the AES-256 key and bytes 32–47 for the
        // IV.
        System.arraycopy(keyAndIv, 0, key, 0, 32);
        System.arraycopy(keyAndIv, 32, iv, 0, 16);
        byte[][] result = new byte[][]{key, iv};
        return result;
    }

    /**
     * Reads the named asset into certificateBytes; a missing or unreadable asset becomes an
     * IllegalArgumentException naming the file.
     */
    private static void loadCertificate(Context context, String name) {
        AssetManager assetManager = context.getAssets();

        try {
            InputStream is = assetManager.open(name);
            certificateBytes = new byte[is.available()];
            is.read(certificateBytes);
            is.close();
        } catch (IOException e) {
            String errMsg = String.format("Sertifika dosyası ('%s') okunamadı. %s", name, e.getMessage());
            throw new IllegalArgumentException(errMsg, e);
        }

    }
}
