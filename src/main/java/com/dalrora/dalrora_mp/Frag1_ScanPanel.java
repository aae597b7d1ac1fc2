/*
 * Shows the scan panel, whose taps and long presses become numbered operation requests sent to the
 * controller registered under MainActivity.TAG in DriverClass.operation_controllers. A tap on the
 * scan button sends code 1, and a tap on the billboard-detection area sends code 10. A long press
 * on that area opens a dialog whose confirmed, non-empty text is uppercased and sent with code 9.
 * The views are wired in onViewCreated, after the layout is inflated. As an Operation_Controller
 * it also accepts codes 0, 1 and 2, and only prints a status line for each.
 */
package com.dalrora.dalrora_mp;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.Interfaces.Operation_Controller;

public class Frag1_ScanPanel extends Fragment implements Operation_Controller {

    public static String TAG = "FRAG_1_SCAN_PANEL";

    RelativeLayout scan_button;
    RelativeLayout RL_detect_billboard;
    RelativeLayout manual_insert;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_1_scan_panel, container, false);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init_views();

    }

    private void init_views() {

        // These views are looked up through the activity rather than the fragment's own view, so
        // the ids must be in the activity's hierarchy, or setting the listeners below throws on a
        // null view.
        scan_button = getActivity().findViewById(R.id.scan_panel_button);

        scan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 1: start code scanning
                DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(1,TAG,null);

            }
        });


        RL_detect_billboard = getActivity().findViewById(R.id.RL_detect_billboard);

        RL_detect_billboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(10,TAG,null);

            }
        });


        RL_detect_billboard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Each long press builds a new dialog from getContext(); a window with no title
                // and a transparent background lets the dialog layout draw its own shape.
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_codification);

                EditText code = dialog.findViewById(R.id.dialog_codification);
                Button confirm = dialog.findViewById(R.id.dialog_key_confirmation_button);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty field sends nothing and leaves the dialog open; any other text,
                        // e.g. "ab12", is sent as "AB12" and the dialog closes.
                        if(!code.getText().toString().isEmpty()){

                            String txtCode = code.getText().toString().toUpperCase();
                            Object[] params = new Object[]{ txtCode };
                            // 9: billboard code typed in manually
                            DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(9,TAG,params);
                            dialog.dismiss();

                        }

                    }
                });

                dialog.show();
                // Applied after show(), this makes the dialog as wide as the screen and as tall as
                // its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Consumed, so the release does not also count as a short tap.
                return true;
            }
        });


    }


    @Override
    public void onOperationRequested(int operation_code, String sender, Object[] params) {

        // Codes without a case here are ignored.
        switch (operation_code) {

            case 2 :
                System.out.println("FAILED");
                break;

            case 1:
                System.out.println("LOCATED");
                break;

            case 0:
                System.out.println("LOCATING BEGINS");
                break;
        }

    }


}
