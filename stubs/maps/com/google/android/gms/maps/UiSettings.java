// Stand-in for Google Maps (needs Play Services): records markers; draws nothing.
package com.google.android.gms.maps;

public class UiSettings {
    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
