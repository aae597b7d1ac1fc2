/*
 * Shows the locate button and swaps it for a progress indicator while a location fix is in
 * progress. A tap sends code 4 to the MainActivity controller. The fragment registers itself in
 * DriverClass.operation_controllers so that status codes can come back through
 * onOperationRequested. Code 0 shows the indicator, and codes 1, -1 and -2 bring the button back.
 */
package com.dalrora.dalrora_mp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.Interfaces.Operation_Controller;

public class Frag3_GeoPanel extends Fragment implements Operation_Controller {

    public static String TAG = "FRAG_3_GEO_PANEL";

    private RelativeLayout progressBar;
    private RelativeLayout locate_button;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_3_geo_panel, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering under TAG is what lets status replies reach this fragment.
        DriverClass.operation_controllers.put(TAG, this);

        init_views();

    }

    // 1 shows the progress indicator, 0 restores the locate button
    private void updateUI(int operation_code ) {

        switch (operation_code) {

            case 1:

                progressBar.setVisibility(View.VISIBLE);
                locate_button.setVisibility(View.GONE);
                // Disabled as well, so it cannot send a second code 4 while it is hidden.
                locate_button.setEnabled(false);

                break;


            case 0:

                progressBar.setVisibility(View.GONE);
                locate_button.setVisibility(View.VISIBLE);
                locate_button.setEnabled(true);

                break;

        }


    }



    private void init_views() {

        progressBar = getActivity().findViewById(R.id.loc_panel_progress);

        locate_button = getActivity().findViewById(R.id.loc_panel_button);
        locate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(4, TAG,null);

            }
        });


    }


    @Override
    public void onOperationRequested(final int operation_code, String sender, Object[] params) {


        // Replies may arrive off the main thread, so the view changes are posted to the UI thread,
        // since Android views may only be touched there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (operation_code) {

                    case 0:

                        updateUI(1);

                        break;


                    // Three codes end the locating state and reset the panel; any other code
                    // leaves it unchanged.
                    case -2:
                    case -1:
                    case 1:

                        updateUI(0);

                        break;

                }

            }
        });

    }


}
