/*
 * Shows the photos of one entry in the static Frag_6_choose_campaign.campaignPhotoCounts list,
 * chosen by billboardOrderPosition. It keeps no list of its own. Rows are the entries of that
 * entry's HashMap of Integer keys to Bitmaps. A row position is turned into a key by indexing
 * keySet().toArray(). Binding, counting and updateData all use the same mapping, so they agree
 * only while the map's keys stay the same.
 */
package com.dalrora.dalrora_mp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.Classes.CampaignPhotoCount;
import com.dalrora.dalrora_mp.Frag_6_choose_campaign;
import com.dalrora.dalrora_mp.Interfaces.CampaignPhotoCountListener;
import com.dalrora.dalrora_mp.R;

import java.util.HashMap;
import java.util.List;

public class PhotoRecyclerViewAdapter extends RecyclerView.Adapter<PhotoRecyclerViewAdapter.ViewHolder> {


    private final LayoutInflater mInflater;
    private final int billboardOrderPosition;
    private final CampaignPhotoCountListener clickListener;

    public PhotoRecyclerViewAdapter(Context context, int billboardOrderPosition, CampaignPhotoCountListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.billboardOrderPosition = billboardOrderPosition;
        this.clickListener = clickListener;
    }

    public void updateData(Bitmap newBitmap, int position) {
        // Resolves the row to its map key. For example, with key order [7, 3], position 1 means
        // key 3, and that key's bitmap is replaced.
        HashMap<Integer, Bitmap> m = Frag_6_choose_campaign.campaignPhotoCounts.get(billboardOrderPosition).getHashMap();
        Object[] keys = m.keySet().toArray();
        // Replacing the value of an existing key does not change a HashMap's iteration order, so
        // the other rows keep their positions.
        Frag_6_choose_campaign.campaignPhotoCounts.get(billboardOrderPosition).setBitmapByID_BFO((Integer) keys[position], newBitmap);
        notifyItemChanged(position);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_info_3_infos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, @NonNull List<Object> payloads) {
        CampaignPhotoCount campaignPhotoCount = Frag_6_choose_campaign.campaignPhotoCounts.get(billboardOrderPosition);
        Object[] keys = campaignPhotoCount.getHashMap().keySet().toArray();
        // The label is 1-based, so position 0 shows "Nº1".
        holder.value1.setText("Nº" + Integer.toString(position + 1));
        holder.image1.setImageBitmap(campaignPhotoCount.getHashMap().get(keys[position]));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        HashMap<Integer, Bitmap> m = Frag_6_choose_campaign.campaignPhotoCounts.get(billboardOrderPosition).getHashMap();
        // A null map gives zero rows; the list entry itself must exist at billboardOrderPosition.
        return m != null ? m.size() : 0;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{

        TextView value1;
        ImageView image1;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            image1 = itemView.findViewById(R.id.image1);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Only the row position is passed; the listener must map it to a key the same way
                // as above.
                clickListener.onCampaignPhotoCountClick(getAdapterPosition());
            }
        }
    }

}
