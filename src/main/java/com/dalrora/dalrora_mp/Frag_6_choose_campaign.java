/*
 * Lists the campaigns (billboard orders) of one client on one billboard and reports which one the
 * user opens. On first use, init_views builds the static campaignPhotoCounts list, with one entry
 * per order. Each entry holds a map from that order's face IDs to bitmaps that start as null. The
 * adapter shows that list, isSatisfied passes the completeness check to the adapter, and a tap
 * sends the row position with code 8 to the MainActivity controller.
 */
package com.dalrora.dalrora_mp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.Classes.BillboardFaceOrder;
import com.dalrora.dalrora_mp.Classes.BillboardOrder;
import com.dalrora.dalrora_mp.Classes.CampaignPhotoCount;
import com.dalrora.dalrora_mp.Interfaces.CampaignListener;
import com.dalrora.dalrora_mp.adapter.CampaignRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Frag_6_choose_campaign extends Fragment implements CampaignListener {

    public static String TAG = Frag_6_choose_campaign.class.getSimpleName();
    /**
     * Static, so the list and any bitmaps stored in its maps outlive this fragment;
     * Frag_7_take_face_photo reads it by index.
     */
    public static List<CampaignPhotoCount> campaignPhotoCounts;

    private RecyclerView recyclerView;
    private CampaignRecyclerViewAdapter campaignRecyclerViewAdapter;


    private final int clientID;
    private final String billboardID;


    // For the system, which rebuilds a fragment through this constructor.
    public Frag_6_choose_campaign() {
        this(0, null);
    }

    public Frag_6_choose_campaign(int clientID, String BillboardID) {

        this.clientID = clientID;
        this.billboardID = BillboardID;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_6_choose_campaign, container, false);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init_views();

    }

    private void init_views() {

        recyclerView = getView().findViewById(R.id.recyclerview1);
        campaignRecyclerViewAdapter = new CampaignRecyclerViewAdapter(getContext(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built only while null; any later instance shows the existing list without querying the
        // repositories again, whatever its own clientID and billboardID.
        if(campaignPhotoCounts == null){

            List<BillboardOrder> billboardOrders = DriverClass.billboardOrder_repository
                    .getByIDClient_IDB(clientID, billboardID);

            campaignPhotoCounts = new ArrayList<>();

            for (BillboardOrder billboardOrder : billboardOrders){

                HashMap<Integer, Bitmap> hashMap = new HashMap<>();

                List<BillboardFaceOrder> billboardFaceOrders = DriverClass.billboardFaceOrder_repository
                        .getByIDBO_IDB(billboardOrder.getID(), billboardID);

                // Each face of the order gets a key with a null bitmap for now; a duplicate face
                // ID collapses into one key.
                for (BillboardFaceOrder billboardFaceOrder : billboardFaceOrders)
                    hashMap.put(billboardFaceOrder.getID(),null);

                campaignPhotoCounts.add(new CampaignPhotoCount(billboardOrder.getID(), billboardOrder.getDESCRIPTION() , hashMap));

            }

        }

        campaignRecyclerViewAdapter.setData(campaignPhotoCounts);
        recyclerView.setAdapter(campaignRecyclerViewAdapter);


    }

    public boolean isSatisfied(){


        return campaignRecyclerViewAdapter.isSatisfied();

    }


    @Override
    public void onCampaignClick(int position) {

        // The position is an index into campaignPhotoCounts, the same index Frag_7_take_face_photo
        // reads as selectedPosition.
        Object[] params = new Object[]{position};
        DriverClass.operation_controllers.get(MainActivity.TAG).
                onOperationRequested(8, TAG, params);

    }


}
