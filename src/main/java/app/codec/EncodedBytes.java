/*
 * Holds a byte array and renders it as unpadded, single-line Base64 through ByteUtils.
 */
package app.codec;

public class EncodedBytes {
    
    public final byte[] data;
    
    public EncodedBytes(byte[] data){
        this.data = data;
    }
    
    public final String toBase64(){
        return ByteUtils.toBase64(this.data);
    }
    
}
