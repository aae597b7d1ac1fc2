/*
 * Shows a list of billboards in a RecyclerView, one row per item. Each row has five text fields
 * and two buttons. setData replaces the list and refreshes every row, and onBindViewHolder fills a
 * row from the item at its position. Taps on either button go to one BillboardListener callback.
 * The callback gets the row position and the tapped view's tag.
 */
package com.dalrora.dalrora_mp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.Classes.Billboard;
import com.dalrora.dalrora_mp.Interfaces.BillboardListener;
import com.dalrora.dalrora_mp.R;

import java.util.List;

public class BillboardRVAdapter extends RecyclerView.Adapter<BillboardRVAdapter.ViewHolder> {

    private List<Billboard> data;
    private final LayoutInflater mInflater;
    /**
     * Not final: setClickListener can swap or clear it at any time, and onClick reads it at tap
     * time.
     */
    private BillboardListener clickListener;

    public BillboardRVAdapter(Context context, BillboardListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void setData(List<Billboard> data) {
        this.data = data;
        // Redraws all rows, because the new list may differ in size and content.
        notifyDataSetChanged();
    }

    public List<Billboard> getData() {
        return data;
    }

    public void setClickListener(BillboardListener clickListener) {
        this.clickListener = clickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_info_7, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Billboard billboard = data.get(position);
        holder.value1.setText(billboard.getCodification());
        holder.value2.setText(billboard.getWilaya() + " - " + billboard.getCommune());
        // Joins the parts with spaces, e.g. format "12", type "A" and TType "B" give "12 m² A B".
        holder.value3.setText(billboard.getFormat() + " m² " + billboard.getType() + " " + billboard.getTType());
        holder.value4.setText(billboard.getEmplacement());
        holder.value5.setText(billboard.getDistance());
        // Both coordinates at exactly 0 disable the direction button; a point such as (0, 3.1)
        // keeps it enabled.
        if (billboard.getLatitude() == 0 && billboard.getLongitude() == 0) {
            holder.direction.setEnabled(false);
        } else {
            holder.direction.setEnabled(true);
        }
    }

    public Billboard getItem(int position) {
        return data.get(position);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as zero rows.
        return data != null ? data.size() : 0;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        TextView value1, value2, value3, value4, value5;
        Button direction, select;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
            value4 = itemView.findViewById(R.id.value4);
            value5 = itemView.findViewById(R.id.value5);
            direction = itemView.findViewById(R.id.direction);
            select = itemView.findViewById(R.id.select);
            // Both buttons share this one handler, so the view's tag is the only value passed that
            // differs between them.
            direction.setOnClickListener(this);
            select.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is being
                // removed; the tag is cast to String, so a non-String tag throws.
                clickListener.onBillboardClick(getAdapterPosition(), (String) view.getTag());
            }
        }
    }

}
