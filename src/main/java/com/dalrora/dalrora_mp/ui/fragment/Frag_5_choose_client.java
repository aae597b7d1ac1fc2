/*
 * Lets the user pick a client linked to one billboard and, when that billboard has an open
 * inventory assignment, offers that assignment too. The billboard reference given at construction
 * drives both lookups: clients come from the client repository, and the assignment from the
 * inventory repository. A client tap sends the client's ID to the main controller as operation 5.
 * The inventory entry sends operation 11 with the assignment and the billboard.
 */
package com.dalrora.dalrora_mp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.BillboardApplication;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.ClientListener;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.InventoryAssignment;
import com.dalrora.dalrora_mp.data.repository.InventoryRepository;
import com.dalrora.dalrora_mp.ui.activity.MainActivity;
import com.dalrora.dalrora_mp.ui.adapter.ClientRecyclerViewAdapter;

public class Frag_5_choose_client extends Fragment implements ClientListener {
    public static String TAG = Frag_5_choose_client.class.getSimpleName();
    /**
     * Kept in the instance rather than in arguments, so a rebuilt fragment holds null here.
     */
    private final String billboardReference;

    private ClientRecyclerViewAdapter clientRecyclerViewAdapter;
    private RecyclerView recyclerView;
    /**
     * Stays null unless the billboard is found and has an open assignment; it decides whether the
     * inventory entry is shown.
     */
    private InventoryAssignment inventoryAssignment;

    // For the system, which rebuilds a fragment through this constructor.
    public Frag_5_choose_client() {
        this(null);
    }

    public Frag_5_choose_client(String billboardReference) {
        this.billboardReference = billboardReference;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_5_choose_client, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init_views(view);
    }

    private void init_views(@NonNull View view) {
        recyclerView = view.findViewById(R.id.recyclerview1);
        TextView emptyState = view.findViewById(R.id.selection_empty_state);
        // The adapter reports taps back to this fragment through onClientClick.
        clientRecyclerViewAdapter = new ClientRecyclerViewAdapter(requireContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        clientRecyclerViewAdapter.setData(BillboardApplication
                .from(getActivity()).getClientRepository().getByBillboard(billboardReference));
        // The empty-state text shows only when the client list has no rows.
        emptyState.setVisibility(clientRecyclerViewAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(clientRecyclerViewAdapter);

        BillboardApplication application = BillboardApplication.from(requireContext());
        Billboard billboard = application.getBillboardRepository().getByID(billboardReference);
        // A reference with no matching billboard skips the assignment lookup, which leaves the
        // inventory entry hidden.
        if (billboard != null) {
            InventoryRepository inventoryRepository = application.getInventoryRepository();
            inventoryAssignment = inventoryRepository.getOpenAssignmentForBillboard(billboard.getID());
        }

        LinearLayout inventoryContainer = view.findViewById(R.id.inventory_select);
        if (inventoryAssignment != null) {
            LinearLayout inventoryClickable = view.findViewById(R.id.inventory_assignment_button);
            TextView inventoryDescription = view.findViewById(R.id.inventory_description);
            TextView inventoryDate = view.findViewById(R.id.inventory_dates);
            String description = inventoryAssignment.getInstance().getDescription();
            // A null or blank description is replaced by a fixed string resource.
            if (description == null || description.trim().isEmpty()) {
                description = getString(R.string.inventory_description_unavailable);
            }
            inventoryDescription.setText(description);
            // The ending date is inserted into the formatted button text resource.
            inventoryDate.setText(getString(R.string.inventory_assignment_button_details,
                    inventoryAssignment.getInstance().getEndingDate()));
            // The assignment and the billboard are sent as the two data elements, in that order.
            inventoryClickable.setOnClickListener(button -> DriverClass.operation_controllers.get(MainActivity.TAG)
                    .onOperationRequested(11, TAG, new Object[]{inventoryAssignment, billboard}));
            inventoryContainer.setVisibility(View.VISIBLE);
        } else {
            inventoryContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClientClick(int position) {
        // The adapter row position is turned into the client's ID before sending, so the main
        // controller receives an ID, not a position.
        Object[] params = {clientRecyclerViewAdapter.getItem(position).getID()};
        DriverClass.operation_controllers.get(MainActivity.TAG).onOperationRequested(5, TAG, params);
    }

}
