/*
 * Shows the photo slots of one CampaignPhotoCount, picked by billboardOrderPosition from the
 * static list in Frag_6_choose_campaign, with one row per entry of its Integer-to-Bitmap map. Rows
 * are matched to map keys by index in key order, and onBindViewHolder and updateData use that same
 * order. A slot without a bitmap shows a placeholder and a "required" status; a slot with one
 * shows the photo. A tap reports the row position, and updateData then stores a bitmap for that
 * position and redraws only that row.
 */
package com.dalrora.dalrora_mp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.CampaignPhotoCountListener;
import com.dalrora.dalrora_mp.data.model.CampaignPhotoCount;
import com.dalrora.dalrora_mp.ui.fragment.Frag_6_choose_campaign;

import java.util.HashMap;

public class PhotoRecyclerViewAdapter extends RecyclerView.Adapter<PhotoRecyclerViewAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final CampaignPhotoCountListener clickListener;

    /**
     * Index into Frag_6_choose_campaign.campaignPhotoCounts, fixed for the adapter's lifetime, so
     * every method reads the same entry.
     */
    private final int billboardOrderPosition;

    public PhotoRecyclerViewAdapter(Context context, int billboardOrderPosition,
                                    CampaignPhotoCountListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.billboardOrderPosition = billboardOrderPosition;
        this.clickListener = clickListener;
    }

    /**
     * Turns clickPosition into a map key by taking the key at that index in key order. With keys
     * iterated as 7, 3, 9, position 1 stores the bitmap under key 3. A HashMap keeps its iteration
     * order while no keys are added or removed, which keeps positions and keys aligned between
     * binds and updates.
     */
    public void updateData(Bitmap bitmap, int clickPosition) {
        HashMap<Integer, Bitmap> hashMap = Frag_6_choose_campaign.campaignPhotoCounts
                .get(billboardOrderPosition).getHashMap();
        Object[] keySet = hashMap.keySet().toArray();
        Frag_6_choose_campaign.campaignPhotoCounts
                .get(billboardOrderPosition).setBitmapByID_BFO((Integer) keySet[clickPosition], bitmap);
        notifyItemChanged(clickPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_info_3_infos, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CampaignPhotoCount campaignPhotoCount = Frag_6_choose_campaign
                .campaignPhotoCounts.get(billboardOrderPosition);
        // Rebuilds the key array on each bind so this row's key can be found by index.
        Object[] keySet = campaignPhotoCount.getHashMap().keySet().toArray();
        // Slots are numbered from 1, so position 0 shows "Nº1".
        holder.value1.setText("Nº".concat(Integer.toString(position+1)));
        final Bitmap photo = campaignPhotoCount.getHashMap().get(keySet[position]);
        holder.image1.setImageBitmap(photo);
        // A missing photo gets CENTER_INSIDE, the placeholder, the "required" label and the
        // secondary text colour; a present one is cropped to fill and labelled ready in the accent
        // colour.
        holder.image1.setScaleType(photo == null ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP);
        holder.placeholder.setVisibility(photo == null ? View.VISIBLE : View.GONE);
        holder.photoStatus.setText(photo == null ? R.string.photo_required_short : R.string.photo_ready_short);
        holder.photoStatus.setTextColor(holder.itemView.getResources().getColor(
                photo == null ? R.color.fragment_secondary_text : R.color.fragment_accent));
    }

    @Override
    public int getItemCount() {
        HashMap<Integer, Bitmap> hashMap = Frag_6_choose_campaign
                .campaignPhotoCounts.get(billboardOrderPosition).getHashMap();
        // A null map yields no rows.
        return hashMap != null ? hashMap.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView value1;
        ImageView image1;
        View placeholder;
        TextView photoStatus;

        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            image1 = itemView.findViewById(R.id.image1);
            placeholder = itemView.findViewById(R.id.photo_placeholder);
            photoStatus = itemView.findViewById(R.id.photo_status);
            // The whole row is the click target, so tapping anywhere on a slot reports it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                clickListener.onCampaignPhotoCountClick(adapterPosition);
        }
    }
}
