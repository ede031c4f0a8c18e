// Stand-in for Play services maps' MarkerOptions (com.google.android.gms:play-services-maps); see
// com.google.android.gms.maps.MapView.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng latlng) {
        this.position = latlng;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
