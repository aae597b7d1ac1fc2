/*
 * Shows a located position and lets the user edit the address found for it. Latitude, longitude,
 * accuracy and address arrive as string arguments. The accuracy is ranked into one of four labels,
 * each drawn on a badge background. The host reads the edited address through isSatisfied and
 * getData.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.R;

public class Frag4_GeoInfoPanel extends Fragment {
    public static String TAG = "FRAG_4_GEO_INFO_PANEL";
    /**
     * Labels run from best to worst; updateUI picks one by accuracy thresholds.
     */
    private final String[] states = {"Bonne", "Assez Bonne", "Faible", "Mauvaise"};
    private Bundle data;
    TextView geo_info_panel_accuracy, geo_info_panel_latlng;
    EditText geo_info_panel_address;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_4_geo_info_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init_views(view);
        Bundle fragmentData = getArguments();
        // Without arguments, the views keep their layout content.
        if (fragmentData != null) {
            String LATITUDE = fragmentData.getString("LATITUDE", "-");
            String LONGITUDE = fragmentData.getString("LONGITUDE", "-");
            String ACCURACY = fragmentData.getString("ACCURACY", "-");
            String ADDRESS = fragmentData.getString("ADDRESS", "-");
            updateUI(LATITUDE, LONGITUDE, ACCURACY, ADDRESS);
        }
    }

    public boolean isSatisfied() {
        // The step counts as done only while the address field holds text.
        return !geo_info_panel_address.getText().toString().isEmpty();
    }

    public Bundle getData() {
        Bundle intent_data = new Bundle();
        intent_data.putString("ADDRESS", geo_info_panel_address.getText().toString());
        return intent_data;
    }

    private void updateUI(String LATITUDE, String LONGITUDE, String ACCURACY, String ADDRESS) {
        // ACCURACY must parse as a float, and larger values rank worse. Above 20 is Mauvaise, 15
        // to 20 is Faible, above 8 and below 15 is Assez Bonne, and 8 or less is Bonne. For
        // example, 15 gives Faible and 8.5 gives Assez Bonne. The two best labels share one badge
        // drawable.
        float level = Float.parseFloat(ACCURACY);
        if (level > 20) {
            geo_info_panel_accuracy.setText(states[3]);
            geo_info_panel_accuracy.setBackgroundResource(R.drawable.fragment_status_badge_warning);
        } else {
            if (level >= 15) {
                geo_info_panel_accuracy.setText(states[2]);
                geo_info_panel_accuracy.setBackgroundResource(R.drawable.fragment_status_badge_fair);
            } else {
                if (level > 8) {
                    geo_info_panel_accuracy.setText(states[1]);
                    geo_info_panel_accuracy.setBackgroundResource(R.drawable.fragment_progress_badge);
                } else {
                    geo_info_panel_accuracy.setText(states[0]);
                    geo_info_panel_accuracy.setBackgroundResource(R.drawable.fragment_progress_badge);
                }
            }
        }

        // Latitude and longitude are shown as passed, each on its own line.
        geo_info_panel_latlng.setText("Latitude  " + LATITUDE + "\nLongitude  " + LONGITUDE);
        // The address goes into the editable field, where the user can change it before getData
        // reads it.
        geo_info_panel_address.setText(ADDRESS, null);
    }

    private void init_views(@NonNull View view) {
        geo_info_panel_accuracy = view.findViewById(R.id.geo_panel_accuracy);
        geo_info_panel_latlng = view.findViewById(R.id.geo_panel_cordonnee_geographique);
        geo_info_panel_address = view.findViewById(R.id.geo_panel_adresse_manuelle);
    }
}
