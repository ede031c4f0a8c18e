// Stand-in for Braze's activity lifecycle listener (com.braze:android-sdk-ui): opens and closes a
// Braze session as activities start and stop, written to android.util.Log.
package com.braze;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class BrazeActivityLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {
    private final boolean sessionHandlingEnabled;
    private final boolean registerInAppMessageManager;
    private int startedActivities;

    public BrazeActivityLifecycleCallbackListener(boolean sessionHandlingEnabled, boolean registerInAppMessageManager) {
        this.sessionHandlingEnabled = sessionHandlingEnabled;
        this.registerInAppMessageManager = registerInAppMessageManager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first of overlapping starts logs, and no session reaches the Braze instance;
        // the SDK's listener calls openSession on every start.
        if (sessionHandlingEnabled && startedActivities++ == 0) {
            Log.i(Braze.TAG, "session opened in " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (sessionHandlingEnabled && startedActivities > 0 && --startedActivities == 0) {
            Log.i(Braze.TAG, "session closed in " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (registerInAppMessageManager) {
            Log.d(Braze.TAG, "in-app messages shown over " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
