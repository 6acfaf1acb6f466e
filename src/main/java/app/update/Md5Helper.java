/*
 * Computes a file's MD5 digest as a lowercase hexadecimal string. fileMd5 opens the file and
 * closes it even when reading fails, and digestStream feeds the whole stream to MessageDigest.
 * toHex then renders the 16 digest bytes as 32 characters.
 */
package app.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {
    private static final char HEX_DIGITS[] = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    private static void appendHexByte(byte b, StringBuffer buf) {
        // Masking before the shift keeps sign extension out of the index. Byte 0xA5 (-91) gives
        // (0xFFFFFFA5 & 0xf0) >> 4 = 10, which is 'a', then 0xA5 & 0x0f = 5, which is '5', so the
        // output is "a5".
        buf.append(HEX_DIGITS[(b & 0xf0) >> 4]);
        buf.append(HEX_DIGITS[b & 0x0f]);
    }

    private static String toHex(byte[] buf) {
        return toHexRange(buf, 0, buf.length);
    }

    private static String toHexRange(byte[] buf, int minIndex, int count) {
        StringBuffer str = new StringBuffer(count * 2);
        final int nIndex = minIndex + count;
        for (int i = minIndex; i < nIndex; i++) {
            byte b = buf[i];
            appendHexByte(b, str);
        }
        return str.toString();
    }

    public static String fileMd5(File file) throws IOException, NoSuchAlgorithmException {
        InputStream is = new FileInputStream(file);
        try {
            return digestStream(is);
        } finally {
            is.close();
        }
    }

    private static String digestStream(InputStream is) throws IOException, NoSuchAlgorithmException {
        MessageDigest digestAlgorithm = MessageDigest.getInstance("MD5");
        byte[] bytes = new byte[1024];
        int readCount;
        // read returns -1 at end of stream. With a non-empty buffer it never returns 0, so the
        // loop hashes every byte.
        while ((readCount = is.read(bytes)) > 0) {
            digestAlgorithm.update(bytes, 0, readCount);
        }
        bytes = digestAlgorithm.digest();
        return toHex(bytes);
    }
}
