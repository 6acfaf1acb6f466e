/*
 * Looks up programme guide data for a channel. fetchEpgJson returns the JSON for one channel and
 * date, reading a private SharedPreferences store first and going to the network only when nothing
 * is stored. getCurrentProgram runs that fetch for today and picks the programme airing now. Any
 * parse or lookup failure yields null. A single eagerly created instance is shared through
 * getInstance.
 */
package com.hv.overseas.hltv.util;

import com.github.kevinsawicki.http.HttpRequest;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.hv.overseas.hltv.model.pagedata.ProgramBean;

import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.gson.reflect.TypeToken;
import org.json.JSONArray;
import org.json.JSONObject;

public class EpgManager {

    private static EpgManager instance = new EpgManager();

    public static EpgManager getInstance() {
        return instance;
    }
    /**
     * The first %s takes the channel code and the second takes the date string passed to
     * fetchEpgJson.
     */
    String programUrl = "https://api.epg.example/mobile/programme/get?channelId=%s&date=%s";

    private ExecutorService executor = Executors.newFixedThreadPool(8);

    private String logTag = "EpgUtils:";

    private long cacheDuration = 300000L;//5分钟


    private WeakHashMap<String, ProgramBean> programCache = new WeakHashMap<>();

    public ProgramBean getCurrentProgram(Context context, String channelCode) {

        try {

            String result = fetchEpgJson(context, channelCode, DateUtils3.today());

            JSONObject jsonObject = new JSONObject(result);

            JSONObject data = jsonObject.getJSONObject("data");

            // The programme list sits under data, then under a key equal to the channel code
            // itself, then under programs; if any level is missing, the lookup throws and the
            // method returns null.
            JSONObject objectChannel = data.getJSONObject(channelCode);

            JSONArray programs = objectChannel.getJSONArray("programs");
            List<ProgramBean> list =
                    new com.google.gson.Gson().fromJson(programs.toString(), new TypeToken<List<ProgramBean>>() {
                    }.getType());

            // Start and end times are compared as epoch seconds, so milliseconds are divided down.
            // Both bounds are inclusive and the first match in list order wins. At a second where
            // one programme ends and the next starts, both match and the earlier-listed one is
            // returned.
            long secs = System.currentTimeMillis() / 1000L;

            for (ProgramBean programBean : list) {

                if (secs >= programBean.startTime && secs <= programBean.endTime) {

                    return programBean;

                }
            }
        } catch (Exception e) {


        }
        return null;
    }

    public String fetchEpgJson(Context context, String channelCode, String dataTime) {

        String contentResult = "";
        try {

            if (TextUtils.isEmpty(channelCode))
                return "";

            // Each channel and date pair gets its own key, such as a channel code, a slash and the
            // date. Entries are never expired here, so a stored day is reused until the store is
            // cleared.
            String keyDisk = channelCode + "/" + dataTime;
            SharedPreferences cacheDisk =
                    context.getSharedPreferences("epgcache_day", Context.MODE_PRIVATE);

            contentResult = cacheDisk.getString(keyDisk, "");
            if (!TextUtils.isEmpty(contentResult)) {
                return contentResult;
            }

            String sendUrl = String.format(programUrl, channelCode, dataTime);


            contentResult = HttpRequest.get(sendUrl).body();
            // Empty bodies are not stored, so an empty or failed fetch is tried again on the next
            // call.
            if (!TextUtils.isEmpty(contentResult)) {

                cacheDisk.edit().putString(keyDisk, contentResult).apply();

            }
            return contentResult;
        } catch (Exception e) {
            Log.getStackTraceString(e);

        }
        // Reached only after an exception. It returns whatever contentResult held at that point:
        // stored text, fetched text or the empty string.
        return contentResult;
    }

}
