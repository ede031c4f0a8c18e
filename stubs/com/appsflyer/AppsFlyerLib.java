// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk). AppsFlyer's servers can't be
// reached from here, so it answers as the SDK does then: start() ends with the conversion
// listener's onConversionDataFail, on the main thread; events are written with their parameters
// to android.util.Log instead of being sent.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private boolean debugLog;
    private boolean collectImei;
    private boolean collectAndroidId;
    private String androidId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context context) {
        this.devKey = key;
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            Log.w(TAG, "start: no dev key, call init first");
            return;
        }
        AppsFlyerConversionListener listener = conversionListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onConversionDataFail("Error connection to server: AppsFlyer server unreachable"));
        }
    }

    public void setDebugLog(boolean shouldEnable) {
        this.debugLog = shouldEnable;
    }

    public void setCollectIMEI(boolean isCollect) {
        this.collectImei = isCollect;
    }

    public void setCollectAndroidID(boolean isCollect) {
        this.collectAndroidId = isCollect;
    }

    public void setAndroidIdData(String androidIdData) {
        this.androidId = androidIdData;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, eventName + " " + (eventValues != null ? eventValues : "{}"));
    }
}
