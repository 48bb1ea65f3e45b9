/*
 * Returns the SHA-1 digest of a string's UTF-8 bytes as 40 lowercase hex characters.
 */
package tr.com.lanmevia.mobilesdk;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Sha1Hasher {

    private static String toHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            for (int j = 0; j < 2; j++) {
                // High nibble first, masked to 0–15 despite sign extension; e.g. byte 0xA3 gives
                // 'a' then '3'.
                int halfByte = (b >>> (4 * (1 - j))) & 0x0F;
                int tmp = 0;
                if ((0 <= halfByte) && (halfByte <= 9)) {
                    tmp = '0' + halfByte;
                } else {
                    tmp = 'a' + (halfByte - 10);
                }
                buf.append((char) tmp);
            }
        }

        return buf.toString();
    }

    public String sha1(String deger) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] sha1hash;
        byte[] data = deger.getBytes("utf-8");
        md.update(data, 0, data.length);
        sha1hash = md.digest();
        return this.toHex(sha1hash);
    }
}
