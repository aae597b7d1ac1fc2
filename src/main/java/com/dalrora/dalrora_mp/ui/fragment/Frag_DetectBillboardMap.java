/*
 * Shows billboards as markers on a MapView, which gets the fragment's lifecycle calls and delivers
 * the GoogleMap asynchronously to onMapReady. When location permission is held, the map also shows
 * the user's position; otherwise markers are drawn at once and fine location is requested.
 * addMarkers clears the map, keeps only plausible coordinates, updates the count and empty-state
 * views, and moves the camera to fit. setBillboards replaces the set and redraws.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class Frag_DetectBillboardMap extends Fragment implements OnMapReadyCallback {
    private MapView mMapView;
    /**
     * Null until onMapReady and again after onDestroyView; addMarkers does nothing while it is
     * null.
     */
    private GoogleMap mMap;
    /**
     * Copy of the set to draw, used again after a permission answer.
     */
    private List<BillboardWithStatus> original_data;
    private View mapEmptyState;
    private TextView mapBillboardCount;

    // For the system, which rebuilds a fragment through this constructor.
    public Frag_DetectBillboardMap() {
        this(new ArrayList<>());
    }

    public Frag_DetectBillboardMap(List<BillboardWithStatus> original_data) {
        this.original_data = new ArrayList<>(original_data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_detectbillboard_maps, container, false);

        mMapView = v.findViewById(R.id.mapView);
        mapEmptyState = v.findViewById(R.id.map_empty_state);
        mapBillboardCount = v.findViewById(R.id.map_billboard_count);

        // MapView needs onCreate before getMapAsync; savedInstanceState brings back the map state
        // stored in onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy reach the MapView before super, mirroring start and resume,
        // which call it after super.
        if (mMapView != null) {
            mMapView.onPause();
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        if (mMapView != null) {
            mMapView.onStop();
        }

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            mMapView.onDestroy();
            // Nulling these makes the null checks elsewhere, including the posted camera task,
            // skip once the view is gone.
            mMapView = null;
        }

        mMap = null;
        mapEmptyState = null;
        mapBillboardCount = null;
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        if(hasLocationPermission()){
            loadMap();
        }else{
            // Markers are drawn right away, so the map is not empty while the prompt is up.
            // The request code is matched in onRequestPermissionsResult.
            addMarkers(original_data);
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, MainActivity.GOOGLE_MAPS_LOCATION_REQUEST_CODE);
        }
    }

    @SuppressLint("MissingPermission")
    private void loadMap() {
        // setMyLocationEnabled needs a granted permission, hence the recheck; markers are drawn in
        // both branches.
        if(mMap != null && hasLocationPermission()) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
            addMarkers(original_data);
        } else {
            addMarkers(original_data);
        }
    }

    private boolean hasLocationPermission() {
        Context context = getContext();
        if (context == null) {
            return false;
        }

        // Either fine or coarse location is enough.
        return ContextCompat.checkSelfPermission(getContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getContext(), ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == MainActivity.GOOGLE_MAPS_LOCATION_REQUEST_CODE){
            // An empty grantResults array, as when the request is interrupted, is treated as a
            // denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                loadMap();
            } else if(getContext() != null) {
                Toast.makeText(getContext(), R.string.map_location_permission_denied, Toast.LENGTH_SHORT).show();
                addMarkers(original_data);
            }
        }
    }

    private void addMarkers(List<BillboardWithStatus> billboards) {
        if (mMap == null) {
            return;
        }

        // Clearing first keeps repeated calls from stacking duplicate markers.
        mMap.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int validMarkers = 0;

        for (BillboardWithStatus b : billboards) {
            double latitude = b.billboard.getLatitude();
            double longitude = b.billboard.getLongitude();

            if (!isValidCoordinate(latitude, longitude)) {
                continue;
            }

            LatLng marker = new LatLng(latitude, longitude);
            // Marker snippet: format, type, TType and distance filled into map_marker_details.
            String snippet = getString(
                    R.string.map_marker_details,
                    String.valueOf(b.billboard.getFormat()),
                    b.billboard.getType(),
                    b.billboard.getTType(),
                    b.billboard.getDistance()
            );

            mMap.addMarker(new MarkerOptions()
                    .position(marker)
                    .title(b.billboard.getEmplacement())
                    .snippet(snippet));
            builder.include(marker);
            validMarkers++;
        }

        if (mapBillboardCount != null) {
            // The plural form is chosen by the count of drawn markers, not by the list size.
            mapBillboardCount.setText(getResources().getQuantityString(
                    R.plurals.map_billboard_count,
                    validMarkers,
                    validMarkers));
        }
        if (mapEmptyState != null) {
            mapEmptyState.setVisibility(validMarkers == 0 ? View.VISIBLE : View.GONE);
        }

        // One marker gives bounds whose southwest corner is that point, so the camera centers
        // there at zoom 15.
        if (validMarkers == 1) {
            LatLngBounds bounds = builder.build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.southwest, 15.0f));
        } else if (validMarkers > 1 && mMapView != null) {
            // Bounds need a laid-out map, so wait until the view has a size
            mMapView.post(() -> {
                if (mMap != null && mMapView != null && mMapView.getWidth() > 0) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 64));
                }
            });
        }
    }

    private boolean isValidCoordinate(double latitude, double longitude) {
        // Rejects NaN, infinite and out-of-range values, and exactly (0, 0); for example, (0, 0)
        // is dropped and (36.75, 3.06) is kept.
        return !Double.isNaN(latitude) && !Double.isInfinite(latitude)
                && !Double.isNaN(longitude) && !Double.isInfinite(longitude)
                && latitude >= -90 && latitude <= 90
                && longitude >= -180 && longitude <= 180
                && !(latitude == 0 && longitude == 0);
    }

    public void setBillboards(List<BillboardWithStatus> data) {
        this.original_data = new ArrayList<>(data);
        // If the map is not ready yet, addMarkers returns early and onMapReady later draws this
        // stored set.
        addMarkers(this.original_data);
    }
}
