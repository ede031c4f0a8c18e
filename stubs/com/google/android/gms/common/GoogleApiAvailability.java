// Stand-in for Play services' availability check (com.google.android.gms:play-services-base). The
// Play services stand-ins in this folder (location, maps) are always there, so the check reports
// ConnectionResult.SUCCESS; any other code is treated as the real class treats it.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        if (!isUserResolvableError(errorCode)) return null;
        return new AlertDialog.Builder(activity)
                .setMessage(new ConnectionResult(errorCode).toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
