/*
 * Instance wrappers over StringCodec; byte arrays are first turned into a string by ByteEncoder,
 * then encoded like plain text.
 */
package app.device;

import common.ByteEncoder;
import common.StringCodec;

public class CodecHelper {

    public String encode(String content) {
        return StringCodec.encode(content);
    }

    public String encodeBytes(byte[] data) {
        return StringCodec.encode(ByteEncoder.encodeToString(data, 2));
    }

    public String decode(String content) {
        return StringCodec.decode(content);
    }
}
