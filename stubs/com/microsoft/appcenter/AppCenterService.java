// Stand-in for App Center's service type (com.microsoft.appcenter:appcenter); see AppCenter.
package com.microsoft.appcenter;

import android.app.Application;

public interface AppCenterService {
    void onStarted(Application application, String appSecret);
}
