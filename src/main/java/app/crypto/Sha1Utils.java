/*
 * Returns the SHA-1 digest of a string's UTF-8 bytes as lowercase hex, or null for empty input or
 * on any exception.
 */
package app.crypto;

import app.util.StringUtils;

import java.security.MessageDigest;

public final class Sha1Utils {

    public static String sha1(String input) {
        try {
            MessageDigest mDigest = null;
            if (StringUtils.isEmpty(input)) {
                return null;
            }
            mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.update(input.getBytes("UTF-8"));
            byte[] result = mDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < result.length; i++) {
                // Each byte becomes two hex digits, with -1 printed as "ff", so the 20-byte digest
                // gives 40 characters.
                sb.append(String.format("%02x", result[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
