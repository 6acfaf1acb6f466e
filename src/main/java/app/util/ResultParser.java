/*
 * Parses result strings of the form key={value};key={value} into maps. parseResult starts from a
 * canceled-status map built from c and replaces it with the parsed map when parsing succeeds,
 * reporting failures to StatisticsLogger. extractField pulls a single field by regex and returns
 * "?" when the field is absent or the lookup throws.
 */
package app.util;

import stats.StatisticsLogger;

import pay.PayContext;

import com.alipay.sdk.m.j.c;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultParser {


    /**
     * 通过正则表达式匹配相应字段的值。
     */
    public static String extractField(String result, String key) {
        try {
            // The key goes into the pattern without escaping, and the value stops at the first
            // closing brace; for example, key resultStatus in "resultStatus={9000};memo={}" gives
            // "9000".
            String regStr = "(^|;)" + key + "=\\{([^}]*?)\\}";
            Matcher matcher = Pattern.compile(regStr).matcher(result);
            if (matcher.find()) return matcher.group(2);

        } catch (Throwable t) {
            Logger.logThrowable(t);
            return "?";
        }

        return "?";
    }

    public static Map<String, String> createCanceledResult() {

        // 用户中途取消支付操作
        c msp = c
                .b(c.CANCELED.b());

        Map<String, String> r = new HashMap<String, String>();
        r.put("resultStatus", Integer.toString(msp.b()));
        r.put("memo", msp.a());
        r.put("result", "");

        return r;
    }


    public static Map<String, String> parseResult(PayContext payWrapper, String data) {
        // Starts from the canceled map, so any parse error leaves callers with a canceled status
        // instead of an exception.
        Map<String, String> result = createCanceledResult();
        try {
            result = parseResultMap(data);
        } catch (Throwable e) {
            StatisticsLogger.addException(payWrapper,
                    "biz", "FormatResultEx", e);
        }
        return result;
    }


    public static Map<String, String> parseResultMap(String result) {

        // Each ';'-separated piece must contain "={"; otherwise indexOf returns -1 and substring
        // throws, which parseResult turns into the canceled default.
        String[] resultParams = result.split(";");

        Map<String, String> resultMap = new HashMap<String, String>();

        for (String resultParam : resultParams) {
            String k = resultParam.substring(0, resultParam.indexOf("={"));

            String v = extractValue(resultParam, k);

            // When a key is repeated, the value from its last occurrence is kept.
            resultMap.put(k, v);
        }

        return resultMap;
    }


    public static String extractValue(String res, String extKey) {
        String key = extKey + "={";
        int b = res.indexOf(key) + key.length();

        // Takes the text after the first key={ up to the piece's last '}', so nested braces
        // survive; for example, "memo={a{b}}" gives "a{b}".
        return res.substring(b, res.lastIndexOf("}"));
    }
}
