package com.talteria.scma;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * What a device has before any app starts: an ANDROID_ID, which MainApp reads first thing and
 * Robolectric leaves unset. Named in robolectric.properties, so every test's MainApp finds one.
 */
@Implements(Settings.Secure.class)
public class DeviceSecure extends ShadowSettings.ShadowSecure {
    static final String ANDROID_ID = "9774d56d682e549c";

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        String value = ShadowSettings.ShadowSecure.getString(cr, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }

    @Implementation
    protected static String getStringForUser(ContentResolver cr, String name, int userHandle) {
        String value = ShadowSettings.ShadowSecure.getStringForUser(cr, name, userHandle);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
