// Stand-in for the Alipay SDK's Base64 helper (not served here): decodes standard Base64 text,
// such as the PNG icons that DrawableUtil loads, with Android's own decoder.
package codec;

import android.util.Base64;

public class Base64Util {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
