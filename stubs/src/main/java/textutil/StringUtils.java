// Stand-in for the Alipay security SDK's string helper (not served here).
package textutil;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
