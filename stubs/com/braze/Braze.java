// Stand-in for the Braze SDK (com.braze:android-sdk-base/-ui). Braze's servers can't be reached
// from here: configuration, the current user and the push token are kept in memory and each change
// is written to android.util.Log.
package com.braze;

import android.content.Context;
import android.util.Log;

import com.braze.configuration.BrazeConfig;

public class Braze {
    public static final String TAG = "Braze";
    private static Braze instance;
    private static BrazeConfig config;

    private BrazeUser currentUser;
    private String registeredPushToken;

    private Braze() {
    }

    /** Like the SDK, the configuration is taken before the instance is first made. */
    public static synchronized boolean configure(Context context, BrazeConfig brazeConfig) {
        if (instance != null) {
            Log.w(TAG, "configure: instance already made, configuration ignored");
            return false;
        }
        config = brazeConfig;
        Log.i(TAG, "configured, sender id " + brazeConfig.firebaseSenderId);
        return true;
    }

    public static synchronized Braze getInstance(Context context) {
        if (instance == null) {
            instance = new Braze();
        }
        return instance;
    }

    public synchronized void changeUser(String userId) {
        if (userId == null || userId.isEmpty()) {
            Log.w(TAG, "changeUser: empty user id ignored");
            return;
        }
        if (currentUser == null || !currentUser.getUserId().equals(userId)) {
            currentUser = new BrazeUser(userId);
            Log.i(TAG, "user changed to " + userId);
        }
    }

    public synchronized BrazeUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void setRegisteredPushToken(String token) {
        registeredPushToken = token;
        Log.i(TAG, "push token registered: " + token);
    }
}
