/*
 * Hosts either a billboard list or a billboard map inside frame_layout and feeds it data from the
 * billboard repository. Other code drives it through numbered operations sent via
 * DriverClass.operation_controllers. Operation 0 shows a loading dialog, and 1 then narrows the
 * set to a radius around a location. Operation 3 reloads by order, wilaya and commune, 5 switches
 * to the map, 4 switches to the list, and -1 reports a failed location fix. original_data holds
 * the last repository result, current_data the set shown, and current_view decides which child
 * receives new data.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.Operation_Controller;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;
import com.dalrora.dalrora_mp.data.model.ID_DESCRIPTION;

import java.util.ArrayList;
import java.util.List;

public class Frag_DetectBillboard extends Fragment implements Operation_Controller {
    public static String TAG = "FRAG_DETECT_BILLBOARD";
    /**
     * Frag_DetectBillboardMap stays null until operation 5 first creates it.
     */
    Frag_DetectBillboardList frag_detectbillboard_list;
    Frag_DetectBillboardMap frag_detectbillboard_map;
    private FragmentManager fm;
    private FragmentTransaction fragmentTransaction;
    private Dialog loading_dialog;
    /**
     * 0 while the list is shown, 1 while the map is shown.
     */
    int current_view = 0;
    /**
     * original_data is the base every location filter starts from; current_data is carried into
     * the new child when the view switches.
     */
    private List<BillboardWithStatus> current_data, original_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_detectbillboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DriverClass.operation_controllers.put(TAG, this);

        init_views();
    }

    private void init_views() {
        original_data = BillboardApplication.from(getActivity()).getBillboardRepository().getFiltered();
        current_data = new ArrayList<>(original_data);

        // The list is shown first, which matches current_view starting at 0.
        frag_detectbillboard_list = new Frag_DetectBillboardList(original_data);
        switchFragment(frag_detectbillboard_list);
    }

    private void switchFragment(Fragment fragment) {
        fm = getChildFragmentManager();
        // Pops every back-stack entry of the child manager, then swaps whatever occupies
        // frame_layout for the new child.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onOperationRequested(int operation_id, String sender_id, Object[] args) {
        switch (operation_id) {
            case 0:
                System.out.println("LOCATING BEGINS");
                // A full-screen, non-cancelable dialog that stays up until operation 1 or -1
                // dismisses it, so operation 0 must come first.
                loading_dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                loading_dialog.setContentView(R.layout.dialog_location);
                loading_dialog.setCancelable(false);
                loading_dialog.show();

                break;

            case 1:
                // args[0] carries LATITUDE and LONGITUDE as strings, parsed to doubles below;
                // args[1] is the radius.
                Bundle bundle = (Bundle) args[0];
                int radius = (int) args[1];

                // Searches a copy of original_data, not the previous result, so a radius-5 search
                // followed by a radius-10 search both start from the full set.
                List<BillboardWithStatus> filtered_data = BillboardApplication.from(getActivity()).getBillboardRepository().getClosestByLatLng(Double.parseDouble(bundle.getString("LATITUDE")),
                        Double.parseDouble(bundle.getString("LONGITUDE")),
                        new ArrayList<>(original_data),
                        radius);

                current_data = filtered_data;

                // Only the visible child is refreshed; the other one is rebuilt from current_data
                // when the user switches to it.
                switch (current_view) {
                    case 0:
                        //Refresh data
                        frag_detectbillboard_list.setBillboards(filtered_data);
                        break;

                    case 1:
                        //Refresh data
                        frag_detectbillboard_map.setBillboards(filtered_data);
                        break;
                }

                loading_dialog.dismiss();

                break;

            case 3:
                // args hold the order as ID_DESCRIPTION, the wilaya id and the commune name.
                ID_DESCRIPTION id_description = (ID_DESCRIPTION) args[0];
                int wilaya_id = (int) args[1];
                String commune = (String) args[2];

                //fetch database data
                if (id_description.getID() != -1) {
                    original_data = BillboardApplication.from(getActivity()).getBillboardRepository().getAllByBillboardOrder(id_description.getID());

                    if (wilaya_id != -1) {
                        original_data = BillboardApplication.from(getActivity()).getBillboardRepository().getAllByBillboardOrderWilaya(id_description.getID(), wilaya_id);

                        if (!commune.equals("Aucune")) {
                            original_data = BillboardApplication.from(getActivity()).getBillboardRepository().getAllByBillboardOrderWilayaCommune(id_description.getID(), wilaya_id, commune);
                        }
                    }

                } else {
                    original_data = BillboardApplication.from(getActivity()).getBillboardRepository().getFiltered();
                }

                List<BillboardWithStatus> query_result = new ArrayList<>(original_data);

                current_data = query_result;

                //update the view
                switch (current_view) {
                    case 0:
                        frag_detectbillboard_list.setBillboards(query_result);
                        break;

                    case 1:
                        frag_detectbillboard_map.setBillboards(query_result);
                        break;
                }
                break;

            case 5:
                System.out.println("Switch to MapView");

                // Takes what the list currently shows, so a search typed in the list carries over
                // to the map.
                current_data = frag_detectbillboard_list.getCurrent_data();

                frag_detectbillboard_map = new Frag_DetectBillboardMap(current_data);
                switchFragment(frag_detectbillboard_map);

                current_view = 1;
                break;

            case 4:
                System.out.println("Switch to ListView");

                // The new list starts with an empty search field, showing all of current_data.
                frag_detectbillboard_list = new Frag_DetectBillboardList(current_data);
                switchFragment(frag_detectbillboard_list);

                current_view = 0;
                break;

            case -1:
                System.out.println("LOCATION FAILED");

                // Shows the low_gps_signal message and closes the dialog opened by operation 0.
                Toast.makeText(getContext(), this.getActivity().getResources().getString(R.string.low_gps_signal), Toast.LENGTH_LONG).show();
                loading_dialog.dismiss();
                break;

        }
    }
}
