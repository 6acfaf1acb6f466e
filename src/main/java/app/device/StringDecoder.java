/*
 * Instance wrapper that forwards decoding to the static StringCodec.decode.
 */
package app.device;

import common.StringCodec;

public class StringDecoder {

    public String decode(String content) {
        return StringCodec.decode(content);
    }
}
