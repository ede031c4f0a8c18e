// Stand-in for Play services location's listener (com.google.android.gms:play-services-location);
// see LocationServices.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
