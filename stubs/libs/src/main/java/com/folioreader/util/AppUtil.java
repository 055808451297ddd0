// Stand-in for FolioReader's AppUtil (the e-book reader libraries are not served): reads the reader
// settings that the app's old version left in the default SharedPreferences, under the key "config", as
// JSON: {"font": int, "font_size": int, "is_night_mode": boolean, "direction": "VERTICAL" | "HORIZONTAL"}.
package com.folioreader.util;

import android.content.Context;
import android.preference.PreferenceManager;
import com.folioreader.Config;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtil {
    private AppUtil() {
    }

    /** The saved settings, or null when there are none or they can't be read. */
    public static Config getSavedConfig(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("config", null);
        if (json == null) return null;
        try {
            JSONObject saved = new JSONObject(json);
            Config config = new Config();
            config.font = saved.optInt("font", config.font);
            config.fontSize = saved.optInt("font_size", config.fontSize);
            config.nightMode = saved.optBoolean("is_night_mode", config.nightMode);
            config.direction = Config.Direction.valueOf(saved.optString("direction", config.direction.name()));
            return config;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
