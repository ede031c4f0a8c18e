// Stand-in for Microsoft App Center (com.microsoft.appcenter:appcenter). App Center's servers can't
// be reached from here: start() starts each given service in this process only.
package com.microsoft.appcenter;

import android.app.Application;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class AppCenter {
    public static final String TAG = "AppCenter";
    private static final Set<Class<?>> started = new HashSet<>();

    private AppCenter() {
    }

    @SafeVarargs
    public static synchronized void start(Application application, String appSecret, Class<? extends AppCenterService>... services) {
        if (appSecret == null || appSecret.isEmpty()) {
            Log.e(TAG, "start: app secret is empty, services not started");
            return;
        }
        for (Class<? extends AppCenterService> service : services) {
            if (!started.add(service)) continue;
            try {
                // Uses the service's no-argument constructor, where App Center calls its static
                // getInstance().
                service.getDeclaredConstructor().newInstance().onStarted(application, appSecret);
                Log.i(TAG, service.getSimpleName() + " started");
            } catch (ReflectiveOperationException e) {
                started.remove(service);
                Log.e(TAG, "could not start " + service.getName(), e);
            }
        }
    }
}
