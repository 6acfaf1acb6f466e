/*
 * Static helpers that build small byte arrays: random 2- and 4-byte values from one shared
 * SecureRandom, low-byte and little-endian encodings of chars, shorts and longs, joins of several
 * arrays, and unpadded single-line Base64 text. The shared generator is the only state.
 */
package app.codec;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

public class ByteUtils {
    
    public static volatile SecureRandom random;
    
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
    
    public static byte[] randomShortBytes(){
        byte[] buf = new byte[2];
        getRandom().nextBytes(buf);
        return buf;
    }
    
    public static byte[] randomIntBytes(){
        byte[] buf = new byte[4];
        getRandom().nextBytes(buf);
        return buf;
    }
    
    public static String toBase64(byte[] data){
        return Base64.encodeToString(data, Base64.NO_PADDING|Base64.NO_WRAP);
    }
    
    /**
     * Once the volatile field is set it is returned without locking; otherwise it is checked again
     * under the class lock, so concurrent first calls create only one generator.
     */
    public static SecureRandom getRandom(){
        if(random != null){
            return random;
        }
        synchronized (ByteUtils.class) {
            if(random == null){
                random = new SecureRandom();
            }
        }
        return random;
    }
    
    public static byte[] fromByte(byte value) {
        return new byte[] { value };
    }
    
    /**
     * Keeps only the low 8 bits of each char, so 'A' (0x41) gives 0x41 but 0x1234 gives 0x34.
     */
    public static byte[] fromChars(char value1, char value2) {
        return new byte[] { (byte)(value1 & 0xff), (byte)(value2 & 0xff) };
    }
    
    /**
     * Little-endian: 0x1234 gives {0x34, 0x12}.
     */
    public static byte[] fromShort(short value) {
        byte[] t = new byte[2];
        t[0] = (byte) (value);
        t[1] = (byte) (value >> 8);
        return t;
    }
    
    /**
     * Byte i holds bits 8*i to 8*i+7, so 1L gives {1,0,0,0,0,0,0,0}.
     */
    public static byte[] fromLong(long value) {
        byte[] t = new byte[8];
        t[0] = (byte) (value);
        t[1] = (byte) (value >> 8);
        t[2] = (byte) (value >> 16);
        t[3] = (byte) (value >> 24);
        t[4] = (byte) (value >> 32);
        t[5] = (byte) (value >> 40);
        t[6] = (byte) (value >> 48);
        t[7] = (byte) (value >> 56);
        return t;
    }
    
    /**
     * Sums all lengths first, copies the first array into a buffer of that total size, then
     * appends the rest at offset p; with no arguments it returns null.
     */
    public static byte[] concat(byte[]...datas){
        int len = 0;
        for (byte[] bs : datas) {
            len += bs.length;
        }
        byte[] out = null;
        int p = 0;
        for (byte[] bs : datas) {
            if(out == null){
                out = Arrays.copyOf(bs,len);
                p = bs.length;
            }else{
                System.arraycopy(bs, 0, out, p, bs.length);
                p += bs.length;
            }
        }
        return out;
    }
    
    
}
