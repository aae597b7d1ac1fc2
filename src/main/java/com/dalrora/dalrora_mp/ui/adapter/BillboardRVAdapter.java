/*
 * Shows billboards with their status flags, one row per BillboardWithStatus, and reports clicks on
 * each row's two buttons to a BillboardListener. setData swaps the list and refreshes every row.
 * onBindViewHolder fills the texts, shows one icon per true status flag, and dims and disables the
 * direction button for a billboard without coordinates. The row's click handler passes the
 * position and the clicked button's tag, so the listener can tell which button was pressed.
 */
package com.dalrora.dalrora_mp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.BillboardListener;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;

import java.util.List;

public class BillboardRVAdapter extends RecyclerView.Adapter<BillboardRVAdapter.ViewHolder> {

    private List<BillboardWithStatus> data;
    private final LayoutInflater mInflater;
    private BillboardListener clickListener;

    public BillboardRVAdapter(Context context, BillboardListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void setData(List<BillboardWithStatus> data) {
        // The given list is held as the backing list, and notifyDataSetChanged rebinds every
        // visible row.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<BillboardWithStatus> getData() {
        return data;
    }

    public void setClickListener(BillboardListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_info_7, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillboardWithStatus billboard_status = data.get(position);
        final Billboard billboard = billboard_status.billboard;
        // Joins the ID and codification with " - ": ID 12 with codification X gives "12 - X".
        holder.value1.setText(String.valueOf(billboard.getID()).concat(" - ")
                .concat(billboard.getCodification()));
        holder.value2.setText(billboard.getWilaya() + " - " + billboard.getCommune());
        // Format 12, type "A" and TType "B" show as "12 m² A B".
        holder.value3.setText(billboard.getFormat() + " m² " + billboard.getType() + " " +
                billboard.getTType());
        holder.value4.setText(billboard.getEmplacement());
        holder.value5.setText(billboard.getDistance());
        // A false flag sets its icon to GONE, so the row reserves no space for it.
        holder.icon1.setVisibility(billboard_status.inOrder ? View.VISIBLE : View.GONE);
        holder.icon2.setVisibility(billboard_status.inInventory ? View.VISIBLE : View.GONE);

        // A billboard counts as having no location only when both coordinates are exactly 0; then
        // the direction button is disabled and drawn at half opacity.
        boolean hasCoordinates = billboard.getLatitude() != 0.0f || billboard.getLongitude() != 0.0f;
        holder.direction.setEnabled(hasCoordinates);
        holder.direction.setAlpha(hasCoordinates ? 1.0f : 0.5f);
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is first called, gives zero rows.
        return data != null ? data.size() : 0;
    }

    public Billboard getItem(int position) {
        return data.get(position).billboard;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView value1;
        TextView value2;
        TextView value3;
        TextView value4;
        TextView value5;
        ImageView icon1;
        ImageView icon2;
        /**
         * Both buttons use this holder as their click listener.
         */
        Button direction, select;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
            value4 = itemView.findViewById(R.id.value4);
            value5 = itemView.findViewById(R.id.value5);
            icon1 = itemView.findViewById(R.id.icon_1);
            icon2 = itemView.findViewById(R.id.icon_2);
            direction = itemView.findViewById(R.id.direction);
            select = itemView.findViewById(R.id.select);
            direction.setOnClickListener(this);
            select.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION comes back while a row is being removed or its data awaits layout; such
            // clicks are dropped, as are all clicks while no listener is set.
            int adapterPosition = getAdapterPosition();
            if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                clickListener.onBillboardClick(adapterPosition, (String) view.getTag());
        }
    }
}
