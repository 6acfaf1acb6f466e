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

}
