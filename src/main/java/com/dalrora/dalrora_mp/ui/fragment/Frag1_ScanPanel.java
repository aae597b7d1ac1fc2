/*
 * Shows a panel with three actions that end in requests to the operation controller registered
 * under MainActivity.TAG in DriverClass.operation_controllers: the scan button, billboard
 * detection, and typing a codification by hand. Each request is a numeric operation code with this
 * panel's TAG as sender, and the manual entry also carries the typed text. The panel implements
 * the operation contract itself too, but only logs the state codes it is sent.
 */
package com.dalrora.dalrora_mp.ui.fragment;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.Operation_Controller;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;

public class Frag1_ScanPanel extends Fragment implements Operation_Controller {
    public static String TAG = "FRAG_1_SCAN_PANEL";
    RelativeLayout scan_button, RL_detect_billboard;
    TextView manual_insert;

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

    /**
     * The adapter-free setup binds the three clickable views and gives each its action.
     */
    private void init_views() {
        // Views are looked up in this fragment's own view: a screen rebuilt by the system briefly
        // holds the old panel's view too, and the activity would find that one first.
        scan_button = requireView().findViewById(R.id.scan_panel_button);
        scan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scan button sends operation code 1 with no data; what follows is up to the
                // main controller.
                DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(1, TAG, null);
            }
        });
        RL_detect_billboard = requireView().findViewById(R.id.RL_detect_billboard);
        RL_detect_billboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detection area sends operation code 10, also without data.
                DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(10, TAG, null);
            }
        });
        manual_insert = requireView().findViewById(R.id.manual_insert);
        manual_insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showManualInsertDialog();
            }
        });
    }

    /**
     * The dialog stays open until its field holds text. That text is then upper-cased and sent to
     * the main controller as the only element of the data array of operation 9, and the dialog
     * closes. For example, "ab12" is sent as "AB12".
     */
    private void showManualInsertDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background lets the layout's own background show instead of the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_codification);

        final EditText editText = dialog.findViewById(R.id.dialog_codification);
        final Button button = dialog.findViewById(R.id.dialog_key_confirmation_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored and the dialog stays open. Text made only of spaces is
                // not empty, so it is sent.
                if (!editText.getText().toString().isEmpty()) {
                    String data = editText.getText().toString().toUpperCase();
                    DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(9, TAG, new Object[]{data});
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        // Widens the dialog to full width, with its height following the content; this is set on
        // the window once show() has run.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onOperationRequested(int operationCode, @Nullable String controller, @Nullable Object[] data) {
        switch (operationCode) {
            case 0: {
                //Debut repérage de position
                System.out.println("LOCATING BEGINS");
                break;
            }
            case 1: {
                //Lieu rempérée avec succés
                System.out.println("LOCATED");
                break;
            }
            case 2: {
                System.out.println("FAILED");
                break;
            }
        }
    }
}
