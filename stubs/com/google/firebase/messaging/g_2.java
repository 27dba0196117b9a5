// Stand-in for Firebase Cloud Messaging's notification parameters (com.google.firebase.messaging):
// reads a message's data Bundle.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONException;

public class g_2 {
    private final Bundle data;

    public g_2(Bundle data) {
        this.data = data;
    }

    public String j(String key) {
        return data.getString(key);
    }

    // The JSON array under key + "_loc_args"; null when absent or not an array.
    public Object[] g(String key) {
        String json = j(key + "_loc_args");
        if (json == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            Object[] items = new Object[array.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = array.opt(i);
            }
            return items;
        } catch (JSONException e) {
            Log.w("g_2", "Malformed " + key + "_loc_args", e);
            return null;
        }
    }

    public Integer d(String key) {
        String value = j(key);
        return value == null ? null : Integer.valueOf(value);
    }

    public boolean c(String key) {
        String value = j(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public String h() {
        return j("gcm.n.vibrate_timings");
    }

    public String f() {
        return j("gcm.n.light_settings");
    }

    public String k() {
        return j("gcm.n.event_time");
    }

    // Starts the messaging service with the intent; the task holds the component started, or null.
    public static Task a(Context context, Intent intent) {
        ComponentName started = context.startService(intent);
        return new Task(started);
    }
}
