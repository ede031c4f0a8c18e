// Stand-in for Play services maps' ready callback (com.google.android.gms:play-services-maps); see
// MapView.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
