/*
 * Collects GPS and network fixes for at most about 20 seconds and reports the most accurate one to
 * a Listener, under the tag the caller passed to start. start resets the state, registers both
 * providers on the main looper and schedules a check once per second. The check finishes early as
 * soon as any collected fix is within 8 meters, and otherwise after 20 ticks. finishTracking stops
 * updates, picks the fix with the smallest accuracy value and calls onLocationFound, or
 * onLocationFailed if nothing arrived.
 */
package com.dalrora.dalrora_mp.ui.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class LocationTracker {
    private static final String TAG = "LocationTracker";
    /**
     * A zero interval, together with the zero distance passed in start, asks for every fix the
     * providers produce.
     */
    private static final long UPDATE_INTERVAL_MS = 0L;
    /**
     * Accuracy radius at or below which collection ends early.
     */
    private static final float REQUIRED_ACCURACY_METERS = 8F;
    /**
     * Counted in one-second ticks, so this caps collection at about 20 seconds.
     */
    private static final int MAX_TRACKING_SECONDS = 20;

    public interface Listener {
        void onTrackingStarted(String requestTag);
        void onLocationFound(String requestTag, Location location);
        void onLocationFailed(String requestTag);
    }

    private final LocationManager locationManager;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled by both listeners; cleared at start and after a result is chosen.
     */
    private final List<Location> locations = new ArrayList<>();

    private String requestTag;
    private boolean tracking;
    private int elapsedSeconds;

    private final LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            locations.add(location);
            Log.i(TAG, "Location Received from GPS");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }
    };

    private final LocationListener networkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            locations.add(location);
            Log.i(TAG, "Location Received from NETWORK");
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i(TAG, "Status Changed " + provider);
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
            System.out.println("onProviderEnabled > " + provider);
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }
    };

    /**
     * Runs once per second. The tracking guard stops a run that fires after stop. With no fix of 8
     * m or better, elapsedSeconds reaches 20 on the twentieth tick and collection ends.
     */
    private final Runnable trackingTimeout = new Runnable() {
        @Override
        public void run() {
            if (!tracking) {
                return;
            }

            // A single good enough fix ends collection, but finishTracking still reports the most
            // accurate fix overall.
            for (Location candidate : locations) {
                if (candidate.getAccuracy() <= REQUIRED_ACCURACY_METERS) {
                    finishTracking();
                    return;
                }
            }

            elapsedSeconds++;
            if (elapsedSeconds >= MAX_TRACKING_SECONDS) {
                finishTracking();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LocationTracker(@NonNull Context context, @NonNull Listener listener) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    public boolean isLocationEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Calling stop first removes the listeners and pending tick of any earlier session before the
     * state is reset.
     */
    public void start(@NonNull String requestTag) {
        stop();
        locations.clear();
        elapsedSeconds = 0;
        this.requestTag = requestTag;
        tracking = true;

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_MS,
                0F, gpsLocationListener, Looper.getMainLooper());
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, UPDATE_INTERVAL_MS,
                0F, networkLocationListener, Looper.getMainLooper());
        // Reported before any fix can arrive, because updates are delivered on the main looper
        // after this method returns.
        listener.onTrackingStarted(requestTag);
        handler.postDelayed(trackingTimeout, 1000);
    }

    /**
     * Can be called when idle; it then only cancels a pending tick. It never notifies the
     * listener, so a stopped session reports nothing.
     */
    public void stop() {
        handler.removeCallbacks(trackingTimeout);
        if (tracking) {
            locationManager.removeUpdates(networkLocationListener);
            locationManager.removeUpdates(gpsLocationListener);
        }
        tracking = false;
    }

    /**
     * The strict comparison keeps the earliest of equally accurate fixes, e.g. accuracies 12, 6, 6
     * select the first 6.
     */
    private void finishTracking() {
        if (!tracking) {
            return;
        }

        // Stopping before choosing keeps new fixes from entering the list while it is scanned.
        stop();
        Location bestLocation = null;
        for (Location candidate : locations) {
            if (bestLocation == null || candidate.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = candidate;
                Log.i(TAG, bestLocation.toString());
            }
        }
        locations.clear();

        if (bestLocation != null) {
            listener.onLocationFound(requestTag, bestLocation);
        } else {
            listener.onLocationFailed(requestTag);
        }
    }
}
