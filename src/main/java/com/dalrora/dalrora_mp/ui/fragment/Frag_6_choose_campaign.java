/*
 * Lists the campaigns (billboard orders) of one client on one billboard, each with a map keyed by
 * its face order IDs. The list is kept in a static field, so it is built from the repositories
 * only when null. Later instances then reuse it, whatever client and billboard they were given.
 * Taps send the row position to the main controller as operation 8, and isSatisfied defers to the
 * adapter.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.CampaignListener;
import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;
import com.dalrora.dalrora_mp.data.model.BillboardOrder;
import com.dalrora.dalrora_mp.data.model.CampaignPhotoCount;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.dalrora.dalrora_mp.ui.adapter.CampaignRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Frag_6_choose_campaign extends Fragment implements CampaignListener {
    public static String TAG = Frag_6_choose_campaign.class.getSimpleName();
    private final int clientID;
    private final String billboardID;
    private CampaignRecyclerViewAdapter campaignRecyclerViewAdapter;
    private RecyclerView recyclerView;
    /**
     * Shared by every instance of this class; a non-null value skips the repository queries in
     * init_views entirely.
     */
    public static List<CampaignPhotoCount> campaignPhotoCounts;

    // For the system, which rebuilds a fragment through this constructor.
    public Frag_6_choose_campaign() {
        this(0, null);
    }

    public Frag_6_choose_campaign(int clientID, String billboardID) {
        this.clientID = clientID;
        this.billboardID = billboardID;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_6_choose_campaign, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init_views(view);
    }

    private void init_views(@NonNull View view) {
        recyclerView = view.findViewById(R.id.recyclerview1);
        TextView emptyState = view.findViewById(R.id.selection_empty_state);
        campaignRecyclerViewAdapter = new CampaignRecyclerViewAdapter(requireContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Example: a client with two orders on this billboard, the first with faces 3 and 4,
        // yields two entries, and the first holds the map {3=null, 4=null}.
        if (campaignPhotoCounts == null) {
            BillboardApplication application = BillboardApplication.from(getActivity());
            List<BillboardOrder> billboardOrders = application
                    .getBillboardOrderRepository().getByIDClient_IDB(clientID, billboardID);

            campaignPhotoCounts = new ArrayList<>();
            for (BillboardOrder b : billboardOrders) {
                HashMap<Integer, Bitmap> map = new HashMap<>();
                List<BillboardFaceOrder> faceOrders = application.getBillboardFaceOrderRepository()
                        .getByIDBO_IDB(b.getID(), billboardID);
                for (BillboardFaceOrder f : faceOrders) {
                    // Each face order ID starts with a null bitmap.
                    map.put(f.getID(), null);
                }
                campaignPhotoCounts.add(new CampaignPhotoCount(b.getID(), b.getDESCRIPTION(), map));
            }
        }
        campaignRecyclerViewAdapter.setData(campaignPhotoCounts);
        // The empty-state text shows only when there are no campaigns to list.
        emptyState.setVisibility(campaignRecyclerViewAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(campaignRecyclerViewAdapter);
    }

    public boolean isSatisfied() {
        // The adapter alone decides whether this step is complete, and init_views must have
        // created it first.
        return campaignRecyclerViewAdapter.isSatisfied();
    }

    @Override
    public void onCampaignClick(int position) {
        // The row position is sent as is, not an order ID.
        Object[] params = {position};
        DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(8, TAG, params);
    }

}
