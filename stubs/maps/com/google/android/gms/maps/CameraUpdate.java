// Stand-in for Google Maps (needs Play Services): records markers; draws nothing.
package com.google.android.gms.maps;

/** A camera move; the stand-in has no camera to move. */
public final class CameraUpdate {
    CameraUpdate() {
    }
}
