// Stand-in for App Center Crashes (com.microsoft.appcenter:appcenter-crashes). Nothing can be sent
// from here: while enabled, an uncaught exception is written to android.util.Log and then handed
// on to the handler that was there before.
package com.microsoft.appcenter.crashes;

import android.app.Application;
import android.util.Log;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;

public class Crashes implements AppCenterService {
    private static volatile boolean enabled = true;
    private static boolean handlerInstalled;

    public Crashes() {
    }

    @Override
    public void onStarted(Application application, String appSecret) {
        synchronized (Crashes.class) {
            if (handlerInstalled) return;
            handlerInstalled = true;
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (enabled) {
                Log.e(AppCenter.TAG, "crash in " + thread.getName(), throwable);
            }
            if (previous != null) previous.uncaughtException(thread, throwable);
        });
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
