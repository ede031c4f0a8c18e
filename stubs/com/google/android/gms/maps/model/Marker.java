// Stand-in for Play services maps' Marker (com.google.android.gms:play-services-maps); see
// com.google.android.gms.maps.MapView.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position is set");
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    /** The info window shows the title; a marker without one has none. */
    public void showInfoWindow() {
        infoWindowShown = title != null;
    }
}
