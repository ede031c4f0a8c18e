/*
 * Holds the current location as an optional device Location, ZIP code and geocoded Address,
 * mirroring each change into shared preferences, with Location and Address stored as Gson JSON.
 * load is the only way to build an instance; it also stores the preferences in a static field that
 * every setter writes through, so load must run before any setter. getDisplayName picks a label
 * from whichever parts are present.
 */
package app.location;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;

import androidx.annotation.NonNull;

import app.analytics.CommonUtils;

import com.google.gson.Gson;

public class UserLocation
{
    /**
     * Static, so all instances share it and each load call replaces it.
     */
    private static SharedPreferences prefs;
    private Location location;
    private String zipCode;
    private Address address;

    private UserLocation()
    {

    }

    /**
     * A missing key yields null, which Gson turns into a null object. Because values pass through
     * the setters, they are written straight back, and a key whose JSON fails to parse is removed.
     */
    @NonNull
    static UserLocation load(SharedPreferences sp)
    {
        prefs = sp;
        UserLocation u = new UserLocation();

        Gson gson = new Gson();
        u.setZipCode(prefs.getString("zipcode", null));

        try
        {
            u.setAddress(gson.fromJson(prefs.getString("address", null), Address.class));
        }
        catch (Exception e)
        {
            u.setAddress(null);
        }

        try
        {
            u.setLocation(gson.fromJson(prefs.getString("location", null), Location.class));
        }
        catch (Exception e)
        {
            u.setLocation(null);
        }

        return u;
    }

    /**
     * A "google" device fix wins, then ZIP with locality, bare ZIP, address parts, formatted
     * coordinates, and finally a prompt. For zip "12345", locality "Riverton" and admin area
     * "North", the result is "12345 - Riverton,North", with no space after the comma.
     */
    public String getDisplayName()
    {
        if (location != null && "google".equals(location.getProvider()))
        {
            if (address == null || address.getLocality() == null)
            {
                return "Current location";
            }
            else
            {
                return "Current location (" + this.address.getLocality() + ")";
            }
        }
        else if (zipCode != null && address != null && address.getLocality() != null)
        {
            return zipCode + " - " + address.getLocality() + "," + address.getAdminArea();
        }
        else if (zipCode != null)
        {
            return zipCode;
        }
        else if (address != null)
        {
            if (address.getLocality() != null)
            {
                return address.getLocality();
            }
            else if (address.getAdminArea() != null)
            {
                return address.getAdminArea();
            }
            else
            {
                return address.getCountryCode();
            }
        }
        else if (location != null)
        {
            return CommonUtils.formatLocation(location);
        }
        else
        {
            return "set your location";
        }
    }

    public Location getLocation()
    {
        return this.location;
    }

    /**
     * Can still return null when the address has no postal code.
     */
    public String getZipCode()
    {
        if (this.zipCode != null)
        {
            return zipCode;
        }
        else if (this.address != null)
        {
            return address.getPostalCode();
        }

        return "";
    }

    /**
     * A ZIP code alone does not count as a location.
     */
    public boolean hasLocation()
    {
        return location != null || address != null;
    }

    /**
     * Persisted with apply, which writes asynchronously. If serialization throws, json stays null,
     * and putString with null removes the key.
     */
    void setAddress(Address address)
    {
        this.address = address;

        if (address != null)
        {
            String json = null;
            Gson gson = new Gson();
            try
            {
                json = gson.toJson(address);
            }
            catch (Exception e)
            {
            }

            prefs.edit().putString("address", json).apply();
        }
        else
        {
            prefs.edit().remove("address").apply();
        }
    }

    /**
     * Same persistence rules as setAddress, under the "location" key.
     */
    void setLocation(Location location)
    {
        this.location = location;

        if (location != null)
        {
            String json = null;
            Gson gson = new Gson();
            try
            {
                json = gson.toJson(location);
            }
            catch (Exception e)
            {
            }

            prefs.edit().putString("location", json).apply();
        }
        else
        {
            prefs.edit().remove("location").apply();
        }
    }

    void setZipCode(String zipCode)
    {
        this.zipCode = zipCode;

        if (zipCode != null)
        {
            prefs.edit().putString("zipcode", zipCode).apply();
        }
        else
        {
            prefs.edit().remove("zipcode").apply();
        }
    }

    @NonNull
    @Override
    public String toString()
    {
        return "UserLocation: " + (location != null ? location.getProvider() : null) + "\n" +
                "zip: " + zipCode + "\n" +
                "location: " + location + "\n" +
                "address: " + address;
    }
}
