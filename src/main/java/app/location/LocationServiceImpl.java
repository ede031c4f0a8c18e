/*
 * Resolves the user's location by three routes, each ending in an API lookup: a device fix from
 * the fused location provider is reverse geocoded and the address coordinates are sent, a ZIP code
 * is sent directly, and a refresh sends the public IP. Results with usable coordinates go to the
 * prescription repository and, on the ZIP and coordinate routes, to the caller's callback;
 * failures arrive as onLocationUnavailable. The Play services client connects on demand, parking
 * the waiting callback until onConnected, and disconnects after each fix. The saved location and
 * the three most recent ZIP codes live in default shared preferences.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.talteria.scma.model.location.IPLocationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.ApiCallback;
import api.ApiTransport;
import app.data.PrescriptionRepository;
import org.koin.java.KoinJavaComponent;

public class LocationServiceImpl implements LocationService, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    private final String defaultZip = "23666";
    private Application app;
    /**
     * Set by fetchLocation while disconnected and consumed by onConnected.
     */
    private LocationCallback pendingCallback;
    private GoogleApiClient googleApiClient;
    private SharedPreferences prefs;
    /**
     * Cached after the first successful fetch, so later refreshes skip that request.
     */
    private String ipAddress;
    private UserLocation userLocation;
    private ApiTransport api;
    private boolean lookupSucceeded;
    private PrescriptionRepository repository;


    /**
     * Used for fallback ZIP lookups started by the IP route, where no caller callback exists; it
     * only records the outcome in lookupSucceeded.
     */
    @NonNull
    private LocationCallback lookupCallback;

    /**
     * Builds the Play services client without connecting it. UserLocation.load must run here
     * because it stores the preferences its setters write through.
     */
    public LocationServiceImpl(@NonNull Application application, ApiTransport apiTransport)
    {
        lookupCallback = new LocationCallback()
        {
            @Override
            public void onLocationFound(IPLocationResponse response)
            {
                lookupSucceeded = true;
            }

            @Override
            public void onLocationUnavailable()
            {
                lookupSucceeded = false;
            }
        };

        this.app = application;
        this.api = apiTransport;
        googleApiClient = new GoogleApiClient.Builder(this.app).addApi(LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        userLocation = UserLocation.load(prefs);
        repository = KoinJavaComponent.<PrescriptionRepository>inject(PrescriptionRepository.class).getValue();
    }

    /**
     * Used only when no last known fix exists; intervals are in milliseconds, so updates come
     * every two minutes and no faster than every thirty seconds.
     */
    @NonNull
    private LocationRequest buildLocationRequest()
    {
        LocationRequest l = new LocationRequest();
        l.setInterval(120000L);
        l.setFastestInterval(30000L);
        l.setPriority(102);

        return l;
    }

    /**
     * Geocoding blocks, so it runs on a new thread; the Handler binds to the calling thread's
     * Looper, which must exist, and every result is posted back there.
     */
    private void reverseGeocodeAsync(@NonNull Location location, LocationCallback callback)
    {
        Handler handler = new Handler();
        new Thread(() -> reverseGeocodeSync(callback, handler, location)).start();
    }

    /**
     * Sends the geocoded address's coordinates, not the raw fix, to the backend; a null callback
     * drops the result.
     */
    private void onAddressResolved(LocationCallback callback, Address address)
    {
        if (callback != null)
        {
            if (address != null)
            {
                lookupByCoordinates(address.getLatitude(), address.getLongitude(), callback);
            }
            else
            {
                callback.onLocationUnavailable();
            }
        }
    }

    /**
     * Anything short of one address, including no geocoder on the device, an empty result or a
     * thrown exception, is posted as onLocationUnavailable.
     */
    private void reverseGeocodeSync(LocationCallback callback, Handler handler, Location location)
    {
        if (!Geocoder.isPresent())
        {
            if (callback != null)
            {
                handler.post(() -> callback.onLocationUnavailable());
            }

            return;
        }

        Geocoder geocoder = new Geocoder(app, Locale.getDefault());
        List<Address> addresses = null;

        try
        {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addresses == null || addresses.size() == 0)
            {
                if (callback != null)
                {
                    handler.post(() -> callback.onLocationUnavailable());
                }
            }
            else
            {
                Address address = addresses.get(0);
                handler.post(() -> onAddressResolved(callback, address));
            }
        }
        catch (Exception e)
        {
            if (callback != null)
            {
                handler.post(() -> callback.onLocationUnavailable());
            }
        }
    }

    /**
     * Keeps up to three ZIP codes, most recent first, without duplicates. For stored [A, B, C],
     * saving B gives [B, A, C]; saving D gives [D, A, B, C], of which only D, A, B are written, so
     * C falls off.
     */
    private void saveLastZip(String zip)
    {
        List<String> lastThree = loadLastZips();

        if (lastThree.contains(zip))
        {
            lastThree.remove(zip);
        }

        lastThree.add(0, zip);

        for (int i = 0; i < Math.min(3, lastThree.size()); i++)
        {
            String key = i == 0 ? "lastLocation1": i == 1 ? "lastLocation2" : "lastLocation3";
            prefs.edit().putString(key, lastThree.get(i)).apply();
        }

    }

    private void reportLocation(@NonNull IPLocationResponse response)
    {
        repository.saveIpLocation(response);
    }

    /**
     * onLocationFound carries the backend response; onLocationUnavailable stands for any failure
     * along the route.
     */
    public interface LocationCallback
    {
        void onLocationFound(IPLocationResponse ip);

        void onLocationUnavailable();
    }

    /**
     * A response lacking city or ZIP code, or a transport failure, falls back to the default ZIP,
     * whose outcome only reaches lookupCallback.
     */
    private void lookupByIp()
    {
        api.getLocationByIp(ipAddress, new ApiCallback<IPLocationResponse>()
        {
            @Override
            public void onSuccess(@NonNull IPLocationResponse response)
            {
                if (response.getCity() != null && response.getZipCode() != null)
                {
                    reportLocation(response);
                }
                else
                {
                    fetchLocationByZip(defaultZip, lookupCallback);
                }
            }

            @Override
            public void onFailure()
            {
                fetchLocationByZip(defaultZip, lookupCallback);
            }

            // An error answer is ignored; no fallback runs.
            @Override
            public void onError(IPLocationResponse response)
            {

            }
        });
    }


    /**
     * Builds a Location from the address coordinates with a provider name other than "google", so
     * isGoogleLocation returns false and getDisplayName skips its device-fix branch afterwards.
     * Each setter persists at once; a null postal code clears the saved ZIP.
     */
    public void saveAddress(Address address)
    {
        Location location = new Location("talteria");
        location.setLatitude(address.getLatitude());
        location.setLongitude(address.getLongitude());

        userLocation.setLocation(location);
        userLocation.setAddress(address);
        userLocation.setZipCode(address.getPostalCode());
        saveLastZip(address.getPostalCode());
    }

    @Override
    public boolean isGoogleLocation()
    {
        // True only when the saved Location carries the provider name fetchLocation stamps on
        // device fixes.
        Location loc = this.userLocation.getLocation();
        return loc != null && "google".equals(loc.getProvider());
    }

    @Override
    public void requestLocationPermission(@NonNull Activity activity)
    {
        // Asks for fine location only, though hasLocationPermission also accepts coarse; the
        // answer reaches the activity's onRequestPermissionsResult with this request code.
        ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, 34422);
    }

    /**
     * The first refresh fetches the public IP before the IP lookup; a fetch failure falls back to
     * the default ZIP, while an error answer does nothing.
     */
    @Override
    public void refreshLocation()
    {
        if (ipAddress != null && !ipAddress.isEmpty())
        {
            lookupByIp();
        }
        else
        {
            api.fetchPublicIp(new ApiCallback<String>()
            {
                @Override
                public void onSuccess(String result)
                {
                    ipAddress = result;
                    lookupByIp();
                }

                @Override
                public void onFailure()
                {
                    fetchLocationByZip(defaultZip, lookupCallback);
                }

                @Override
                public void onError(String result)
                {

                }
            });
        }
    }

    @Override
    @NonNull
    public UserLocation getUserLocation()
    {
        return userLocation;
    }

    /**
     * If the Play services client is disconnected, the callback is parked and connect() started;
     * onConnected calls this method again, which then takes the connected branch. The last known
     * fix is used if present, otherwise a single update is awaited. The client disconnects after
     * each fix, so the next call reconnects.
     */
    @Override
    public void fetchLocation(LocationCallback callback)
    {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        // requires location permission and either the network or the GPS provider enabled
        if (!hasLocationPermission() || !(lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.GPS_PROVIDER)))
        {
            if (callback != null) callback.onLocationUnavailable();
            return;
        }

        try
        {
            if (!googleApiClient.isConnected())
            {
                // Only one request can wait; a second call before onConnected replaces the parked
                // callback.
                pendingCallback = callback;
                googleApiClient.connect();
            }
            else
            {
                Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                if (location == null)
                {
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, buildLocationRequest(), new LocationListener()
                    {
                        @Override
                        public void onLocationChanged(@NonNull Location location)
                        {
                            location.setProvider("google");
                            reverseGeocodeAsync(location, callback);
                            // Unregistering on the first update makes this a one-shot request.
                            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
                            googleApiClient.disconnect();
                        }
                    });
                }
                else
                {
                    location.setProvider("google");
                    reverseGeocodeAsync(location, callback);
                    googleApiClient.disconnect();
                }
            }
        }
        catch (SecurityException e)
        {
            if (callback != null)
            {
                callback.onLocationUnavailable();
            }
        }
    }

    /**
     * A result counts only if both coordinates are nonzero, so a response at latitude 0 or
     * longitude 0 is reported as unavailable. Accepted results reach the repository before the
     * callback.
     */
    @Override
    public void fetchLocationByZip(@NonNull String zipcode, @NonNull LocationCallback callback)
    {
        api.getLocationByZipCode(zipcode, new ApiCallback<IPLocationResponse>()
        {
            @Override
            public void onSuccess(@NonNull IPLocationResponse response)
            {
                if (response.getCoordinate().getLatitude() != 0 && response.getCoordinate().getLongitude() != 0)
                {
                    reportLocation(response);
                    callback.onLocationFound(response);
                }
                else
                {
                    callback.onLocationUnavailable();
                }
            }

            @Override
            public void onFailure()
            {
                callback.onLocationUnavailable();
            }

            // An error answer is reported to the caller as no location.
            @Override
            public void onError(IPLocationResponse ipLocationResponse)
            {
                callback.onLocationUnavailable();
            }
        });
    }

    @Override
    public boolean hasLocationPermission()
    {
        return ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasSavedLocation()
    {
        return userLocation.hasLocation();
    }

    /**
     * Clearing after the call works because the connected branch never assigns pendingCallback.
     */
    @Override
    public void onConnected(Bundle bundle)
    {
        fetchLocation(pendingCallback);
        pendingCallback = null;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
        if (pendingCallback != null)
        {
            pendingCallback.onLocationUnavailable();
        }
    }

    /**
     * Reconnecting makes onConnected run again with whatever callback is parked, possibly null.
     */
    @Override
    public void onConnectionSuspended(int i)
    {
        googleApiClient.connect();
    }

    /**
     * Same acceptance rule as fetchLocationByZip: both returned coordinates must be nonzero.
     */
    public void lookupByCoordinates(@NonNull Double latitude, @NonNull Double longitude, @NonNull LocationCallback callback)
    {

        api.getLocationByCoordinates(latitude, longitude, new ApiCallback<IPLocationResponse>()
        {
            @Override
            public void onSuccess(@NonNull IPLocationResponse response)
            {
                if (response.getCoordinate().getLatitude() != 0 && response.getCoordinate().getLongitude() != 0)
                {
                    reportLocation(response);
                    callback.onLocationFound(response);
                }
                else
                {
                    callback.onLocationUnavailable();
                }
            }

            @Override
            public void onFailure()
            {
                callback.onLocationUnavailable();
            }

            @Override
            public void onError(IPLocationResponse ipLocationResponse)
            {
                callback.onLocationUnavailable();
            }
        });
    }

    /**
     * Absent keys are skipped, so the list holds zero to three entries, most recent first.
     */
    @NonNull
    public List<String> loadLastZips()
    {
        List<String> items = new ArrayList<>(3);
        String l1 = prefs.getString("lastLocation1", null);
        String l2 = prefs.getString("lastLocation2", null);
        String l3 = prefs.getString("lastLocation3", null);

        if (l1 != null) items.add(l1);
        if (l2 != null) items.add(l2);
        if (l3 != null) items.add(l3);

        return items;
    }

}
