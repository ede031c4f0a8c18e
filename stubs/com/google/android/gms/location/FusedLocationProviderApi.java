// Stand-in for Play services' fused location provider (com.google.android.gms:play-services-location).
// The Play services app is not here, so it hands on to Android's LocationManager: the last fix is
// the newest of the enabled providers' last known locations, and updates come from the provider
// that fits the request's priority (GPS for high accuracy, else network).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void checkConnected(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    public Location getLastLocation(GoogleApiClient client) {
        checkConnected(client);
        LocationManager lm = manager(client);
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!lm.isProviderEnabled(provider)) continue;
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        checkConnected(client);
        LocationManager lm = manager(client);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                || !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        android.location.LocationListener forward = listener::onLocationChanged;
        synchronized (listeners) {
            listeners.put(listener, forward);
        }
        lm.requestLocationUpdates(provider, request.fastestInterval, 0f, forward, Looper.getMainLooper());
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward;
        synchronized (listeners) {
            forward = listeners.remove(listener);
        }
        if (forward != null) manager(client).removeUpdates(forward);
    }
}
