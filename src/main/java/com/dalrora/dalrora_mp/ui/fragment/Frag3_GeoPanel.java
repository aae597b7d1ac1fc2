/*
 * Offers a locate button that asks the main controller for operation 4, and shows a progress view
 * in the button's place while locating runs. The panel registers itself under its TAG in
 * DriverClass.operation_controllers when its view is created, so other code can send it state
 * codes through onOperationRequested. Those codes are mapped, on the UI thread, to one of two
 * display states.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.Operation_Controller;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;

public class Frag3_GeoPanel extends Fragment implements Operation_Controller {
    public static String TAG = "FRAG_3_GEO_PANEL";
    private View progressBar, locate_button;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_3_geo_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here means a rebuilt panel replaces the old one under the same key.
        DriverClass.operation_controllers.put(TAG, this);
        init_views(view);

    }

    /**
     * State 0 shows the enabled button and hides the progress view. State 1 does the reverse and
     * also disables the button. Other values change nothing.
     */
    private void updateUI(int stateCode) {
        switch (stateCode) {
            case 0: {
                //Localisation terminée
                progressBar.setVisibility(View.GONE);
                locate_button.setVisibility(View.VISIBLE);
                locate_button.setEnabled(true);
                break;
            }
            case 1: {
                //En train de repérer
                progressBar.setVisibility(View.VISIBLE);
                locate_button.setVisibility(View.GONE);
                locate_button.setEnabled(false);
                break;
            }
        }
    }

    private void init_views(@NonNull View view) {
        progressBar = view.findViewById(R.id.loc_panel_progress);
        locate_button = view.findViewById(R.id.loc_panel_button);
        locate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Operation 4 carries no data. The panel's own display changes only when a state
                // code is sent back.
                DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(4, TAG, null);
            }
        });
    }

    @Override
    public void onOperationRequested(int operationCode, @Nullable String controller, @Nullable Object[] data) {
        // A panel that has left its screen (it stays registered) has nothing to update.
        if (getActivity() == null) return;
        // View changes must run on the UI thread, so the switch is posted there whichever thread
        // sends the code.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Codes -2, -1 and 1 all restore the idle button, code 0 shows progress, and any
                // other code is ignored.
                switch (operationCode) {
                    case -2: {
                        updateUI(0);
                        break;
                    }
                    case -1: {
                        updateUI(0);
                        break;
                    }
                    case 0: {
                        //Debut repérage de position
                        updateUI(1);
                        break;
                    }
                    case 1: {
                        //Lieu rempérée avec succés
                        updateUI(0);
                        break;
                    }
                }
            }
        });
    }
}
