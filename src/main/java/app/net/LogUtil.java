/*
 * Steps through a string in consecutive 3000-character pieces when it is longer than 3000
 * characters; shorter strings are not touched.
 */
package app.net;

import java.nio.charset.Charset;

public class LogUtil {
    private static final Charset utf8Charset = Charset.forName("UTF-8");
    public static void splitLongText(String message) {
        int maxLength = 3000;
        if (message.length()>maxLength){
            int start = 0;
            int end = 0;
            // For 7000 characters the pieces are 0-3000, 3000-6000 and 6000-7000, the last taken
            // with substring(start).
            while (start<message.length()){
                end = start + maxLength;
                if (end<message.length()){
                    String substring = message.substring(start, end);
                }else{
                    String substring = message.substring(start);
                }
                start = end;
            }
        }
    }
}
