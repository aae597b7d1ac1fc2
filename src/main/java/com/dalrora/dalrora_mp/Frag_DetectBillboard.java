/*
 * Hosts a billboard browser that swaps a list child and a map child inside R.id.frame_layout. It
 * is also the Operation_Controller that other components reach through
 * DriverClass.operation_controllers under TAG. Integer operation codes drive it: 4 and 5 switch
 * views, 3 re-queries the repository, 0 and -1 show and close a full-screen locating dialog, and 1
 * narrows the billboards to those near a GPS fix. original_data holds the last repository result,
 * current_data holds what was last handed to a child, and current_view says which child receives
 * updates.
 */
package com.dalrora.dalrora_mp;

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

import com.dalrora.dalrora_mp.Classes.Billboard;
import com.dalrora.dalrora_mp.Classes.ID_DESCRIPTION;
import com.dalrora.dalrora_mp.Interfaces.Operation_Controller;

import java.util.ArrayList;
import java.util.List;

public class Frag_DetectBillboard extends Fragment implements Operation_Controller {
    public static String TAG = "FRAG_DETECT_BILLBOARD";
    private FragmentManager fm;
    private FragmentTransaction fragmentTransaction;
    private Dialog loading_dialog;
    Frag_DetectBillboardList frag_detectbillboard_list;
    Frag_DetectBillboardMap frag_detectbillboard_map;

    /**
     * Result of the latest repository query; the GPS search in operation 1 always starts again
     * from this, not from the already narrowed list.
     */
    private List<Billboard> original_data;
    private List<Billboard> current_data;
    /**
     * 0 means the list child is showing and 1 the map child; operations 1 and 3 use it to pick
     * which child gets setBillboards.
     */
    int current_view = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_detectbillboard,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered under TAG so senders can look this fragment up in the shared map and call
        // onOperationRequested on it.
        DriverClass.operation_controllers.put(TAG,this);

        init_views();
    }
    private void init_views(){
        original_data = DriverClass.billboard_repository.getAll();
        // A separate copy, so later reassignments and edits of current_data leave original_data
        // untouched.
        current_data = new ArrayList<>(this.original_data);

        frag_detectbillboard_list = new Frag_DetectBillboardList(original_data);
        switchFragment(frag_detectbillboard_list);
    }



    private void switchFragment(Fragment fragment){
        fm = getChildFragmentManager();
        // Clearing the whole child back stack before the replace means Back never returns to a
        // previous list or map child.
        fm.popBackStack(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction = fm.beginTransaction();
        // Committed without addToBackStack, so only one child lives in frame_layout at a time.
        fragmentTransaction.replace(R.id.frame_layout,fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onOperationRequested(int operation,String sender, Object[] data) {
        switch (operation){
            case 5:
                System.out.println("Switch to MapView");
                // Takes the list's adapter contents, which are already narrowed by any search
                // text, so the map shows exactly what the list showed.
                current_data = frag_detectbillboard_list.getCurrent_data();
                frag_detectbillboard_map = new Frag_DetectBillboardMap(current_data);
                switchFragment(frag_detectbillboard_map);
                current_view = 1;
                break;
            case 4:
                System.out.println("Switch to ListView");
                // The new list copies current_data as its own base, so its search box filters only
                // what the map had.
                frag_detectbillboard_list = new Frag_DetectBillboardList(current_data);
                switchFragment(frag_detectbillboard_list);
                current_view = 0;
                break;
            case 3:
                // Expects data as {ID_DESCRIPTION order, int wilaya id, String commune}; -1 on
                // either id means no filter on that level.
                ID_DESCRIPTION id_description = (ID_DESCRIPTION) data[0];
                int wilaya_id = (int) data[1];
                String commune = (String) data[2];

                // Filters nest: wilaya applies only with a chosen order, and commune only with a
                // chosen wilaya. For example order 7 with wilaya -1 ends at
                // getAllByBillboardOrder(7), whatever the commune.
                if (id_description.getID() != -1){
                    original_data = DriverClass.billboard_repository.getAllByBillboardOrder(id_description.getID());
                    if (wilaya_id != -1){
                        original_data = DriverClass.billboard_repository.getAllByBillboardOrderWilaya(id_description.getID(),wilaya_id);
                        // "Aucune" is the value meaning no commune was chosen.
                        if (!commune.equals("Aucune")){
                            original_data = DriverClass.billboard_repository.getAllByBillboardOrderWilayaCommune(id_description.getID(),wilaya_id,commune);
                        }
                    }
                }else {
                     original_data = DriverClass.billboard_repository.getAll();
                }

                current_data = new ArrayList<>(original_data);

                switch (current_view){
                    case 0:
                        frag_detectbillboard_list.setBillboards(current_data);
                        break;
                    case 1:
                        frag_detectbillboard_map.setBillboards(current_data);
                        break;
                }

                break;
            case 1:
                // Expects data as {Bundle with string extras LATITUDE and LONGITUDE, int
                // distance}; Double.parseDouble throws if either string is missing or not numeric.
                Bundle gps_data = (Bundle)data[0];
                int distance = (int) data [1];
                current_data = DriverClass.billboard_repository.getClosestByLatLng(Double.parseDouble(gps_data.getString("LATITUDE")),Double.parseDouble(gps_data.getString("LONGITUDE")),new ArrayList<>(original_data),distance);
                switch (current_view){
                    case 0:
                        frag_detectbillboard_list.setBillboards(current_data);
                        break;
                    case 1:
                        frag_detectbillboard_map.setBillboards(current_data);
                        break;
                }
                // loading_dialog is only created by operation 0, so operations 1 and -1 rely on a
                // prior 0.
                loading_dialog.dismiss();
                break;
            case 0:
                System.out.println("LOCATING BEGINS");
                // Non-cancelable and full screen, so the user cannot interact until operation 1 or
                // -1 dismisses it.
                loading_dialog = new Dialog(getContext(),android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                loading_dialog.setContentView(R.layout.dialog_location);
                loading_dialog.setCancelable(false);
                loading_dialog.show();
                break;
            case -1:
                System.out.println("LOCATION FAILED");
                Toast.makeText(getContext(),getActivity().getResources().getString(R.string.low_gps_signal),Toast.LENGTH_LONG).show();
                loading_dialog.dismiss();
                break;
        }

    }


}
