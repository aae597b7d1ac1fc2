// Stand-in for Google Maps (needs Play Services): records markers; draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
