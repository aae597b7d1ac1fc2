/*
 * Shows a location result passed in through the arguments and lets the user edit the address.
 * onViewCreated finds the views, then reads the LATITUDE, LONGITUDE, ACCURACY and ADDRESS strings
 * and hands them to updateUI. updateUI turns the accuracy into a quality label. isSatisfied and
 * getData report whether an address is filled in and what it is.
 */
package com.dalrora.dalrora_mp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class Frag4_GeoInfoPanel extends Fragment {

    public static String TAG = "FRAG_4_GEO_INFO_PANEL";

    /**
     * Quality labels from best to worst, indexed by the accuracy bands in updateUI.
     */
    private final String[] states = { "Bonne", "Assez Bonne", "Faible" , "Mauvaise" };


    TextView geo_info_panel_accuracy;
    TextView geo_info_panel_latlng;
    EditText geo_info_panel_address;

    private Bundle data;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_4_geo_info_panel, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init_views();


        Bundle arguments = getArguments();
        if (arguments != null) {

            String LATITUDE = arguments.getString("LATITUDE","-");
            String LONGITUDE = arguments.getString("LONGITUDE","-");
            String ACCURACY = arguments.getString("ACCURACY","-");
            String ADDRESS = arguments.getString("ADDRESS","-");

            updateUI(LATITUDE, LONGITUDE, ACCURACY, ADDRESS);

        }

    }

    public boolean isSatisfied(){

        // The address may be typed in or come from the argument; only emptiness is checked.
        return (!geo_info_panel_address.getText().toString().isEmpty());
    }


    public Bundle getData(){

        Bundle data = new Bundle();

        data.putString("ADDRESS", geo_info_panel_address.getText().toString());

        return data;
    }


    private void updateUI(String LATITUDE, String LONGITUDE, String ACCURACY, String ADDRESS) {


        // Accuracy bands: above 20 shows Mauvaise, 15 to 20 shows Faible, between 8 and 15 shows
        // Assez Bonne, and 8 or less shows Bonne. For example, "12.5" passes only the third test
        // and shows Assez Bonne. The bands do not overlap, so exactly one label is set for any
        // number.
        if(Float.parseFloat(ACCURACY) > 20 ) geo_info_panel_accuracy.setText(states[3]);
        if(Float.parseFloat(ACCURACY) <= 20 && Float.parseFloat(ACCURACY) >= 15) geo_info_panel_accuracy.setText(states[2]);
        if(Float.parseFloat(ACCURACY) < 15 && Float.parseFloat(ACCURACY) > 8 ) geo_info_panel_accuracy.setText(states[1]);
        if(Float.parseFloat(ACCURACY) <= 8) geo_info_panel_accuracy.setText(states[0]);

        geo_info_panel_latlng.setText("Latitude = "+ LATITUDE+"\n\nLongitude = "+ LONGITUDE);
        geo_info_panel_address.setText(ADDRESS,null);

    }


    private void init_views() {


        geo_info_panel_accuracy = getActivity().findViewById(R.id.geo_panel_accuracy);
        geo_info_panel_latlng = getActivity().findViewById(R.id.geo_panel_cordonnee_geographique);
        geo_info_panel_address = getActivity().findViewById(R.id.geo_panel_adresse_manuelle);




    }


}
