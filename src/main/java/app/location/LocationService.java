/*
 * Location operations for callers: request and check permission, resolve a location from the
 * device, a ZIP code or the network address, and read the saved result.
 */
package app.location;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.location.LocationServiceImpl.LocationCallback;

public interface LocationService
{
    void requestLocationPermission(Activity activity);

    void refreshLocation();

    @NonNull
    UserLocation getUserLocation();

    void fetchLocation(LocationCallback callback);

    void fetchLocationByZip(@NonNull String zipcode, @NonNull LocationCallback callback);

    boolean hasLocationPermission();

    boolean hasSavedLocation();

    boolean isGoogleLocation();
}
