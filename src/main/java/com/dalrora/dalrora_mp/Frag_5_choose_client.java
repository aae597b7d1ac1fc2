/*
 * Lists the clients linked to one billboard and reports which one the user picks. init_views uses
 * the billboard reference given to the constructor to load clients from
 * DriverClass.client_repository into a vertical RecyclerView. The adapter calls onClientClick with
 * a row position, and the fragment sends that client's ID to the MainActivity controller with code
 * 5.
 */
package com.dalrora.dalrora_mp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.Interfaces.ClientListener;
import com.dalrora.dalrora_mp.adapter.ClientRecyclerViewAdapter;

public class Frag_5_choose_client extends Fragment implements ClientListener {

    public static String TAG = Frag_5_choose_client.class.getSimpleName();

    private RecyclerView recyclerView;
    private ClientRecyclerViewAdapter clientRecyclerViewAdapter;

    /**
     * Fixed at construction; the no-argument constructor leaves it null, and that null is what the
     * repository query receives.
     */
    private final String billboardReference;


    // For the system, which rebuilds a fragment through this constructor.
    public Frag_5_choose_client(){
        this(null);
    }

    public Frag_5_choose_client(String billboardReference ){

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

        init_views();

    }

    private void init_views() {

        // Searched within this fragment's own inflated view, which exists once onViewCreated runs.
        recyclerView = getView().findViewById(R.id.recyclerview1);
        clientRecyclerViewAdapter = new ClientRecyclerViewAdapter(getContext(), this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Only the clients linked to this billboard are listed
        clientRecyclerViewAdapter.setData(DriverClass.client_repository.getByBillboard(billboardReference));
        recyclerView.setAdapter(clientRecyclerViewAdapter);


    }

    @Override
    public void onClientClick(int position) {


        // The position indexes the adapter's data, so the ID sent matches the tapped row.
        Object[] params = new Object[]{ clientRecyclerViewAdapter.getItem(position).getID() };
        DriverClass.operation_controllers.get(MainActivity.TAG).
                onOperationRequested(5, TAG, params);


    }
}
