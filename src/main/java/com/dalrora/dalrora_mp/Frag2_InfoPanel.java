/*
 * Fills the info panel with a billboard's details and collects the state and comment the user
 * enters. onViewCreated first finds the views. When arguments exist, it reads the CODE argument,
 * fetches that billboard from DriverClass.billboard_repository and formats its dimensions, faces,
 * place and type into display strings for updateUI. Region and type codes become labels through
 * the two lookup maps. Callers use isSatisfied to check that a real state was picked before
 * reading getData.
 */
package com.dalrora.dalrora_mp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.Classes.Billboard;

import java.util.HashMap;
import java.util.Map;

public class Frag2_InfoPanel extends Fragment {

    public static String TAG = "FRAG_2_INFO_PANEL";

    /**
     * Entry 0 is a prompt, not a state; isSatisfied treats it as no choice.
     */
    private final String[] states ={ "Choisissez un \u00e9tat" , "Bon", "D\u00e9grad\u00e9", "Mauvais" , "Introuvable" };


    ImageButton scan_button;

    TextView info_panel_code;
    TextView info_panel_dimensions;
    TextView info_panel_place;
    TextView info_panel_zone;
    TextView info_panel_faces;
    TextView info_panel_type;
    Spinner info_panel_state;
    EditText info_panel_comment;

    /**
     * Maps a region code to its label; a code that is not in the map appears as the text null in
     * PLACE.
     */
    Map<String, String> regionMap = new HashMap<String, String>() {{
        put("C", "Centre");
        put("E", "Est");
        put("O", "Ouest");
    }};

    /**
     * Maps a type code to its label, used for both the type and the TType of a billboard.
     */
    Map<String, String> typeMap = new HashMap<String, String>() {{
        put("FU", "Fixe Urbain");
        put("FX", "Fixe");
        put("DR", "Deroulant");
        put("LD", "LED");
        put("PU", "Prisme Urbain");
        put("TR", "Tri-Vision");
        put("RTR", "Routier");
        put("URB", "Urbain");
        put("TRU", "Tri-Vision Urbain");
        put("SPR", "Sous-Pont Routier");
        put("TRS", "Terrasse");
    }};

    private Bundle data;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_2_info_panel, container, false);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init_views();


        Bundle arguments = getArguments();
        if (arguments != null) {


            // Falls back to "-" when no CODE was passed, and that value is still used as the
            // repository key.
            String CODE = arguments.getString("CODE", "-");
            Billboard billboard = DriverClass.billboard_repository.getByID(CODE);


            String ZONE = billboard.getZone();
            // For an LxH of "4*3", the star is replaced, giving "L = 4 m²  x  H = 3 m²".
            String DIMENSION = "L = " + billboard.getLxH().replace("*"," m\u00B2  x  H = ") + " m\u00B2";
            String FACES = billboard.getNBR_Faces() + " Faces";
            String PLACE = "Region " + regionMap.get(billboard.getRegion()) +
                    "\nWilaya " + billboard.getWilaya() +
                    "\nCommune " + billboard.getCommune() +
                    "\n" + billboard.getEmplacement();
            // For types "FU" and "LD" this gives "Fixe Urbain | LED".
            String TYPE = typeMap.get(billboard.getType()) + " | " + typeMap.get(billboard.getTType());

            updateUI(CODE, ZONE, DIMENSION, FACES, PLACE, TYPE);

        }

    }


    public boolean isSatisfied(){

        return (info_panel_state.getSelectedItemPosition() != 0);

    }


    public Bundle getData(){

        Bundle data = new Bundle();

        // Stores the label shown, e.g. "Bon", not its position.
        data.putString("STATE", info_panel_state.getSelectedItem().toString());
        data.putString("COMMENT", info_panel_comment.getText().toString());

        return data;
    }


    private void updateUI(String CODE, String ZONE, String DIMENSION,
                          String FACES, String PLACE, String TYPE) {

        info_panel_code.setText(CODE);
        info_panel_zone.setText(ZONE);
        info_panel_dimensions.setText(DIMENSION);
        info_panel_faces.setText(FACES);
        info_panel_place.setText(PLACE);
        info_panel_type.setText(TYPE);

    }


    private void init_views() {


        // Looked up through the activity, so these ids must already be in its view hierarchy when
        // onViewCreated runs.
        info_panel_code = getActivity().findViewById(R.id.info_panel_code);
        info_panel_dimensions = getActivity().findViewById(R.id.info_panel_dimensions);
        info_panel_place = getActivity().findViewById(R.id.info_panel_place);
        info_panel_zone = getActivity().findViewById(R.id.info_panel_zone);
        info_panel_faces = getActivity().findViewById(R.id.info_panel_faces);
        info_panel_type = getActivity().findViewById(R.id.info_panel_type);

        info_panel_comment = getActivity().findViewById(R.id.info_panel_comment);
        info_panel_state = getActivity().findViewById(R.id.info_panel_state);

        // The spinner lists the states array in order, so position 0 stays the prompt.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(), android.R.layout.simple_spinner_item, states
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        info_panel_state.setAdapter(adapter);



    }


}
