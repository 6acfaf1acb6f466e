/*
 * Sends custom analytics events through MobclickAgent. Every overload that takes a Map goes
 * through logEvent, which turns each value into a String and then calls trackEventParams. The
 * label overloads go through trackEvent instead. Calls with an empty event ID, an empty label or a
 * null map are dropped without any report.
 */
package app.analytics;

import android.text.TextUtils;

import com.hv.overseas.hltv.util.AppContextHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 埋点：自定义事件上报
 */
public class EventLogger {

    /**
     * 触发自定义事件
     *
     * @param eventId 事件ID
     * @param label   事件标签
     */
    public static void trackEvent(String eventId, String label) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(label))
            return;

        MobclickAgent.onEvent(AppContextHolder.getAppContext(), eventId, label);
    }

    /**
     * 触发自定义事件，并添加属性
     *
     * @param eventId    事件ID
     * @param attributes 属性
     */
    public static void trackEventParams(String eventId, Map<String, String> attributes) {
        if (TextUtils.isEmpty(eventId) || attributes == null)
            return;
        MobclickAgent.onEvent(AppContextHolder.getAppContext(), eventId, attributes);
    }

    /**
     * 触发自定义事件，属性值按字符串上报（各页面的 logEvent / onEvent / track / log 都走这里）
     */
    public static void logEvent(String eventId, Map<String, ?> attributes) {
        if (TextUtils.isEmpty(eventId) || attributes == null)
            return;
        // Values are copied into a new map, so the caller's map is not changed. For example,
        // {count=3, ok=true} is sent as {count="3", ok="true"}, and a null value is sent as the
        // text "null".
        Map<String, String> values = new java.util.HashMap<>();
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        trackEventParams(eventId, values);
    }

    public static void logEvent(String eventId, String label) {
        trackEvent(eventId, label);
    }

    public static void logEventWithParams(String eventId, Map<String, ?> attributes) {
        logEvent(eventId, attributes);
    }

    public static void onEvent(String eventId, Map<String, ?> attributes) {
        logEvent(eventId, attributes);
    }

    public static void track(String eventId, Map<String, ?> attributes) {
        logEvent(eventId, attributes);
    }

    /**
     * This overload differs from trackEvent(String, String) only in its second argument type, so
     * the static type at the call site picks which one runs.
     */
    public static void trackEvent(String eventId, Map<String, ?> attributes) {
        logEvent(eventId, attributes);
    }

    public static void log(String eventId, Map<String, ?> attributes) {
        logEvent(eventId, attributes);
    }
}
