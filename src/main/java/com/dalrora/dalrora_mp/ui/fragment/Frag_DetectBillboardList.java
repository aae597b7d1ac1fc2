/*
 * Lists billboards in a RecyclerView with a search field that narrows the list on each keystroke.
 * original_data is the full set given by the parent, and the adapter holds the filtered view shown
 * to the user. An empty-state view appears when no rows remain. A "select" click sends the
 * billboard's codification to MainActivity as operation 9, and "direction" opens the billboard's
 * position in Google Maps. setBillboards swaps the set and reapplies the current search;
 * getCurrent_data returns what is shown.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.BillboardListener;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.dalrora.dalrora_mp.ui.adapter.BillboardRVAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Frag_DetectBillboardList extends Fragment {

    public static String TAG = "FRAG_DETECT_BILLBOARD_LIST";
    /**
     * Unfiltered set; every search starts from it.
     */
    private List<BillboardWithStatus> original_data;
    private BillboardRVAdapter myAdapter;
    private EditText search_fields;
    private TextView emptyState;

    // For the system, which rebuilds a fragment through this constructor.
    public Frag_DetectBillboardList() {
        this(new ArrayList<>());
    }

    public Frag_DetectBillboardList(List<BillboardWithStatus> original_data) {
        // Copies the list, so later changes to the caller's list do not reach this fragment.
        this.original_data = new ArrayList<>(original_data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_detectbillboard_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init_views(view);
    }

    private void init_views(View view) {
        RecyclerView rv_panel_list = view.findViewById(R.id.rv_panel_list);
        search_fields = view.findViewById(R.id.billboard_detect_search);
        emptyState = view.findViewById(R.id.billboard_list_empty);

        // Created without data; setData below fills it once the listeners are attached.
        myAdapter = new BillboardRVAdapter(getContext(), null);
        myAdapter.setClickListener(new BillboardListener() {
            @Override
            public void onBillboardClick(int position, String tag) {
                // Ignores positions outside the adapter's current range.
                if (position < 0 || position >= myAdapter.getItemCount()) {
                    return;
                }

                Billboard b = myAdapter.getItem(position);
                if (b == null) {
                    return;
                }

                switch (tag) {
                    case "select": {
                        Object[] objects = new Object[1];
                        objects[0] = b.getCodification();
                        // Sends the billboard's codification to the MainActivity controller as
                        // operation 9.
                        DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(9, Frag_DetectBillboardList.TAG, objects);
                        break;
                    }

                    case "direction": {
                        System.out.println(b.toString());
                        // Builds a geo URI from the billboard's position, for example
                        // "geo:0,0?q=36.7,3.05".
                        Uri mapsIntentURI = Uri.parse("geo:0,0?q=" + b.getLatitude() + "," + b.getLongitude());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapsIntentURI);
                        mapIntent.setPackage("com.google.android.apps.maps");

                        // Limited to the Google Maps package; when that app is absent,
                        // resolveActivity returns null and nothing opens.
                        if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(mapIntent);
                        }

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
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        myAdapter.setData(original_data);
        updateEmptyState(original_data.size());
        rv_panel_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_panel_list.setAdapter(myAdapter);
    }

    public void filter(String text) {
        // Trims and lower-cases with Locale.ROOT, so "  ALG " becomes "alg" on any device locale.
        String query = text.trim().toLowerCase(Locale.ROOT);

        // An empty query restores the full set.
        if (query.isEmpty()) {
            myAdapter.setData(original_data);
            updateEmptyState(original_data.size());
            return;
        }

        List<BillboardWithStatus> filteredData = new ArrayList<>();
        for (BillboardWithStatus billb : original_data) {
            // The id is matched as a decimal substring, so "12" keeps ids 12, 112 and 1203. The
            // text fields match case-insensitively.
            if (String.valueOf(billb.billboard.getID()).contains(query)
                    || matches(billb.billboard.getCodification(), query)
                    || matches(billb.billboard.getEmplacement(), query)
                    || matches(billb.billboard.getRegion(), query)
                    || matches(billb.billboard.getCommune(), query)
                    || matches(billb.billboard.getType(), query)
                    || matches(billb.billboard.getTType(), query)) {
                filteredData.add(billb);
            }
        }

        myAdapter.setData(filteredData);
        updateEmptyState(filteredData.size());
    }

    private boolean matches(String value, String query) {
        // A null field never matches.
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }

    private void updateEmptyState(int resultCount) {
        if (emptyState != null) {
            emptyState.setVisibility(resultCount == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public List<BillboardWithStatus> getCurrent_data() {
        // Returns the adapter's data, meaning the search-filtered rows, not original_data.
        return myAdapter.getData();
    }

    public void setBillboards(List<BillboardWithStatus> data) {
        this.original_data = new ArrayList<>(data);

        // Reapplying the search text keeps the typed query in force over the new set; for example,
        // "oran" still narrows the fresh data.
        myAdapter.setData(this.original_data);
        filter(search_fields.getText().toString());
        myAdapter.notifyDataSetChanged();
    }
}
