// Stand-in for Play services maps' initializer (com.google.android.gms:play-services-maps); the
// stand-in map needs no set-up, so it reports success (ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
