/*
 * A process-wide singleton that stores one User as Gson JSON under a single key in private
 * preferences. getmInstance rebuilds the instance whenever the caller's application context
 * differs from the one held, for example once a new Application object exists. Save and read
 * always go through preferences(), so every call sees the same file.
 */
package com.fenvito.kmatka.Storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvito.kmatka.Model.User;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user, as JSON, in the app's SharedPreferences.
 */
public class SharedPrefrense {
    private static final String PREFS_NAME = "kmatka";
    private static final String KEY_USER = "user";
    private static SharedPrefrense mInstance;
    private final Context context;

    private SharedPrefrense(Context context) {
        this.context = context;
    }

    public static synchronized SharedPrefrense getmInstance(Context context) {
        // The comparison is by identity against getApplicationContext, so a caller in any Activity
        // of the same application shares one instance.
        if (mInstance == null || mInstance.context != context.getApplicationContext()) {
            mInstance = new SharedPrefrense(context.getApplicationContext());
        }
        return mInstance;
    }

    public void SaveUser(User user) {
        // apply writes to disk asynchronously but updates the in-memory map at once, so a getUser
        // called straight afterwards already sees the new user.
        preferences().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public User getUser() {
        // When nothing has been saved, the default null goes to Gson, which returns null, so
        // getUser gives null before the first SaveUser.
        return new Gson().fromJson(preferences().getString(KEY_USER, null), User.class);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
