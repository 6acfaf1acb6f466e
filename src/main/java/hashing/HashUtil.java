/*
 * Computes MD5 digests and prints them as 32 lower-case hex digits. The three text helpers all
 * return md5 of the same UTF-8 bytes, and checkMd5 streams a file through one digest. Each call
 * gets a fresh MessageDigest, so calls on several threads share no digest state.
 */
package hashing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digests as lower-case hex: request signs, order signs and file checks. */
public class HashUtil {
    public static String md5(String text) {
        return hex(digest().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String hashString(String text) {
        return md5(text);
    }

    public static String sign(String text) {
        return md5(text);
    }

    public static String hash(String text) {
        return md5(text);
    }

    /** Whether the file's MD5 is the one given (case ignored). */
    public static boolean checkMd5(File file, String expected) {
        // A missing file, a directory or a null expected value reads as a mismatch instead of an
        // exception.
        if (file == null || expected == null || !file.isFile()) {
            return false;
        }
        MessageDigest md = digest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        return hex(md.digest()).equalsIgnoreCase(expected);
    }

    private static MessageDigest digest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        // BigInteger drops leading zero bytes and %032x pads them back, so a digest starting with
        // byte 0x00 still gives 32 digits.
        return String.format("%032x", new BigInteger(1, bytes));
    }
}
