// Stand-in for Google Maps (needs Play Services): records markers and camera moves; draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
