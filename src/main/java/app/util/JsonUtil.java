/*
 * Combines two JSON objects into a new one by copying every key of each non-null input in turn,
 * without changing either input.
 */
package app.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    public static JSONObject merge(JSONObject extParam, JSONObject userResult) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject[] jsons = new JSONObject[]{
                    extParam,
                    userResult
            };

            // extParam is copied first, so for a duplicate key the value from userResult wins; for
            // example, {a:1} and {a:2} give {a:2}.
            for (JSONObject json : jsons) {
                if (json != null) {
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String name = iterator.next();
                        Object value = json.get(name);
                        jsonObject.put(name, value);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the copying, and the partly filled object is still returned.
            Logger.logThrowable(e);
        }

        return jsonObject;
    }
}
