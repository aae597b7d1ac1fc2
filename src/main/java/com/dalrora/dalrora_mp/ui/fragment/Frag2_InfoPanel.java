/*
 * Shows the stored details of one billboard and collects a state choice and a comment for it. The
 * billboard ID comes from the CODE argument and is looked up in the application's billboard
 * repository once the views are bound. The formatted fields are then written into the text views.
 * The host reads the state spinner and the comment field back through isSatisfied and getData.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.data.model.Billboard;

public class Frag2_InfoPanel extends Fragment {
    public static String TAG = "FRAG_2_INFO_PANEL";
    TextView info_panel_code, info_panel_zone, info_panel_dimensions, info_panel_place, info_panel_faces, info_panel_type;
    EditText info_panel_comment;
    Spinner info_panel_state;
    /**
     * Position 0 is a prompt, not a state; isSatisfied relies on it being first.
     */
    private final String[] states = {"Choisissez un état", "Bon", "Dégradé", "Mauvais", "Introuvable"};


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_2_info_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before updateUI writes into them.
        init_views(view);
        Bundle fragmentData = getArguments();
        // Without arguments, the text views keep what the layout gives them.
        if (fragmentData != null) {
            String rawData = fragmentData.getString("CODE", "-");
            Billboard board = BillboardApplication.from(getActivity()).getBillboardRepository().getByID(rawData);
            String ID = board.getID() + " - " + board.getCodification();//BILLBOARD ID
            String ZONE = board.getZone();
            // The LxH value is split at its "*": "4*3" becomes "L = 4 m²  x  H = 3 m²".
            String DIMENSION = "L = " + board.getLxH().replace("*", " m²  x  H = ") + " m²";
            String FACES = board.getNBR_Faces() + " Faces";//Faces
            // Region, wilaya and commune each get their own line, followed by the emplacement.
            String PLACE = "Region " + board.getRegion() + "\nWilaya " + board.getWilaya() + "\nCommune " +
                    board.getCommune() + "\n" + board.getEmplacement();//Position
            String TYPE = board.getType() + " | " + board.getTType();//Type de Panneau
            updateUI(ID, ZONE, DIMENSION, FACES, PLACE, TYPE);
        }
    }    //Define UI

    public boolean isSatisfied() {
        // True once a real state is chosen, that is, any spinner position other than the prompt at
        // 0.
        return info_panel_state.getSelectedItemPosition() != 0;
    }

    /**
     * Returns the chosen state's text, such as "Bon", under STATE and the comment text, possibly
     * empty, under COMMENT. If no state was picked, the prompt text is returned as well, so only
     * isSatisfied tells a real choice apart.
     */
    public Bundle getData() {

        Bundle intent_data = new Bundle();
        intent_data.putString("STATE", info_panel_state.getSelectedItem().toString());
        intent_data.putString("COMMENT", info_panel_comment.getText().toString());
        return intent_data;
    } //Get filled fragment's Data

    private void updateUI(String ID, String ZONE, String DIMENSION, String FACES, String PLACE, String TYPE) {
        info_panel_code.setText(ID);  //ID
        info_panel_zone.setText(ZONE);//Zone
        info_panel_dimensions.setText(DIMENSION); //Dimension
        info_panel_faces.setText(FACES);//Faces
        info_panel_place.setText(PLACE);//Adresse géographique
        info_panel_type.setText(TYPE);//Type de panneau
    } //Refresh

    private void init_views(@NonNull View view) {
        info_panel_code = view.findViewById(R.id.info_panel_code); //ID
        info_panel_dimensions = view.findViewById(R.id.info_panel_dimensions); //Dimension
        info_panel_place = view.findViewById(R.id.info_panel_place); //Adresse géographique
        info_panel_zone = view.findViewById(R.id.info_panel_zone);
        info_panel_faces = view.findViewById(R.id.info_panel_faces); //Faces
        info_panel_type = view.findViewById(R.id.info_panel_type); //Type de panneau
        info_panel_comment = view.findViewById(R.id.info_panel_comment); //Comment
        info_panel_state = view.findViewById(R.id.info_panel_state); //Etat
        // The spinner lists the states array in order, so spinner positions match array indices.
        ArrayAdapter<String> states_adapter = new ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, states);
        states_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        info_panel_state.setAdapter(states_adapter);
    }


}
