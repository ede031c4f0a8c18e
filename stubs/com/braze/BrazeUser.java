// Stand-in for Braze's user (com.braze:android-sdk-base); see com.braze.Braze.
package com.braze;

import android.util.Log;
import android.util.Patterns;

public class BrazeUser {
    private final String userId;
    private String email;

    BrazeUser(String userId) {
        this.userId = userId;
    }

    String getUserId() {
        return userId;
    }

    /** Refuses what is not an e-mail address, as the SDK does. */
    public boolean setEmail(String email) {
        if (email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Log.w(Braze.TAG, "setEmail: not an e-mail address: " + email);
            return false;
        }
        this.email = email;
        Log.i(Braze.TAG, "user " + userId + " email " + email);
        return true;
    }
}
