/*
 * Lists clients in a RecyclerView, showing each client's description in a single text field. It
 * reports row taps to a ClientListener by position. Binding happens in the payload variant of
 * onBindViewHolder.
 */
package com.dalrora.dalrora_mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.Classes.Client;
import com.dalrora.dalrora_mp.Interfaces.ClientListener;
import com.dalrora.dalrora_mp.R;

import java.util.List;

public class ClientRecyclerViewAdapter extends RecyclerView.Adapter<ClientRecyclerViewAdapter.ViewHolder> {

    private List<Client> data;
    private final LayoutInflater mInflater;
    private final ClientListener clickListener;

    public ClientRecyclerViewAdapter(Context context, ClientListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void setData(List<Client> data) {
        // No notify call is made here, so the caller must refresh the RecyclerView after replacing
        // the list.
        this.data = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_info_1_info, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, whose default would
     * otherwise delegate here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Client client = data.get(position);
        holder.value1.setText(client.getDESCRIPTION());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list, before setData is called, gives zero rows.
        return data != null ? data.size() : 0;
    }

    public Client getItem(int position) {
        return data.get(position);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        TextView value1;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            // The whole row is clickable, not a child view.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position may be RecyclerView.NO_POSITION (-1) if the row is being removed.
                clickListener.onClientClick(getAdapterPosition());
            }
        }
    }

}
