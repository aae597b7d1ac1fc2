/*
 * Shows a billboard list in a RecyclerView with a live text search and per-row actions. It keeps
 * its own copy of the billboards as the search base; the adapter holds the currently visible
 * subset, which getCurrent_data exposes to the parent. setBillboards swaps the base and re-applies
 * whatever is typed in the search box. A row's "direction" action opens an external map at the
 * billboard's coordinates, and "select" forwards its codification to the controller registered
 * under MainActivity.TAG.
 */
package com.dalrora.dalrora_mp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.Classes.Billboard;
import com.dalrora.dalrora_mp.Interfaces.BillboardListener;
import com.dalrora.dalrora_mp.adapter.BillboardRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class Frag_DetectBillboardList extends Fragment {
    public static String TAG = "FRAG_DETECT_BILLBOARD_LIST";
    /**
     * Unfiltered base for searching; the adapter shows either this list or a filtered subset of
     * it.
     */
    private List<Billboard> original_data;
    private BillboardRVAdapter myAdapter;
    private EditText search_fields;

    // For the system, which rebuilds a fragment through this constructor.
    public Frag_DetectBillboardList(){
        this(new ArrayList<>());
    }

    public Frag_DetectBillboardList(List<Billboard> original_data){
        // Copied so later changes to the caller's list do not alter the search base.
        this.original_data = new ArrayList<>(original_data);
    }





    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_detectbillboard_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init_views();
    }
    private EditText billboard_detect_search;
    private void init_views(){
        // Both views are found through the activity, so they must be on screen by the time
        // onViewCreated runs.
        rv_panel_list = getActivity().findViewById(R.id.rv_panel_list);
        search_fields = getActivity().findViewById(R.id.billboard_detect_search);
        // Starts without data; setData at the end of init_views fills it once the listeners are in
        // place.
        myAdapter = new BillboardRVAdapter(getContext(),null);
        myAdapter.setClickListener(new BillboardListener() {
            @Override
            public void onBillboardClick(int position, String operation) {
                // getItem may return null, for example for a stale position, in which case the
                // click is ignored.
                Billboard current_billboard = myAdapter.getItem(position);
                if (current_billboard != null){
                    switch (operation){
                        case "direction":
                            System.out.println(current_billboard.toString());
                            // A geo URI with q=lat,lng asks the map app to drop a marker at that
                            // point rather than centre on 0,0.
                            Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + current_billboard.getLatitude() + "," + current_billboard.getLongitude());
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            // If no installed activity handles the restricted intent, nothing
                            // happens.
                            if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(mapIntent);
                            }
                            break;
                        case "select":
                            String codification = current_billboard.getCodification();
                            Object [] data = {codification};
                            // Operation 9 with {codification} goes to the controller registered
                            // under MainActivity.TAG; that entry must exist or the lookup returns
                            // null.
                            DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(9,TAG,data);
                            break;
                    }

                }
            }
        });

        search_fields.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the list narrows as the user types.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        myAdapter.setData(original_data);
        rv_panel_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_panel_list.setAdapter(myAdapter);
    }


    /**
     * Case-insensitive substring match over codification, commune, emplacement, region, type and
     * TType; a billboard is kept if any one contains the text. For example "b-1" becomes "B-1" and
     * keeps codification "AB-12". An empty string restores the full base list.
     */
    public void filter(String string){
        if (!string.isEmpty()){
            string = string.toUpperCase();
            List<Billboard> filtered_data = new ArrayList<>();
            for (Billboard _b : original_data){
                if (_b.getCodification().toUpperCase().contains(string) || _b.getCommune().toUpperCase().contains(string) || _b.getEmplacement().toUpperCase().contains(string) || _b.getRegion().toUpperCase().contains(string) || _b.getType().toUpperCase().contains(string) || _b.getTType().toUpperCase().contains(string)){
                    filtered_data.add(_b);
                }
            }
            myAdapter.setData(filtered_data);
        }else {
            myAdapter.setData(this.original_data);
        }
    }
    /**
     * Returns what the adapter holds, which is the search-filtered subset rather than the full
     * base.
     */
    public List<Billboard> getCurrent_data(){
        return myAdapter.getData();
    }

    /**
     * Needs init_views to have run, since it uses myAdapter and search_fields.
     */
    public void setBillboards(List<Billboard> billboards){
        this.original_data = new ArrayList<>(billboards);
        this.myAdapter.setData(this.original_data);
        // Re-applying the typed text keeps the user's search active after the parent replaces the
        // data.
        filter(this.search_fields.getText().toString());

        myAdapter.notifyDataSetChanged();
    }

    private RecyclerView rv_panel_list;

}
