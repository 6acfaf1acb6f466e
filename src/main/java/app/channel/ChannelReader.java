/*
 * Reads the channel payload stored under a fixed ID in the APK signing block, parses it as a flat
 * JSON object into a string map, and splits off the channel entry. A null at any stage, including
 * malformed JSON, makes the result null.
 */
package app.channel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Walle渠道信息读取
 */
public final class ChannelReader {
    /**
     * 从指定APK中读取渠道信息
     *
     * @param apk apk文件
     * @return 返回渠道信息
     */
    public static ChannelInfo readChannelInfo(File apk) {
        Map<String, String> params = readParams(apk);
        if (params == null) return null;
        String channel = params.get("channel");
        // 渠道号不放在extra map中
        params.remove("channel");
        return new ChannelInfo(channel, params);
    }

    /**
     * 从apk中读取渠道信息
     *
     * @param apkFile APK文件
     * @return 渠道参数
     */
    public static Map<String, String> readParams(File apkFile) {
        try {
            String payloadStr = readPayload(apkFile);
            if (payloadStr == null) return null;
            JSONObject payload = new JSONObject(payloadStr);
            Iterator<?> iter = payload.keys();
            Map<String, String> params = new HashMap<>();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                // Every value is read as a string, and the map is a HashMap, so the key order from
                // the JSON is not kept.
                params.put(key, payload.getString(key));
            }

            return params;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String readPayload(File apkFile) {
         // APK签名块中渠道信息ID
         final int walleChannelId = 0x71777777;
       return SignatureBlockReader.readPayloadString(apkFile, walleChannelId);
    }

}
