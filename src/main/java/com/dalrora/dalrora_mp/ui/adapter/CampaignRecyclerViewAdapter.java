/*
 * Lists campaigns with their photo progress, one row per CampaignPhotoCount, and reports row taps
 * by position to a CampaignListener. The rows come from the list set with setData, while
 * isSatisfied reads the static list held by Frag_6_choose_campaign.
 */
package com.dalrora.dalrora_mp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrora.dalrora_mp.R;
import com.dalrora.dalrora_mp.contract.CampaignListener;
import com.dalrora.dalrora_mp.data.model.CampaignPhotoCount;
import com.dalrora.dalrora_mp.ui.fragment.Frag_6_choose_campaign;

import java.util.List;

public class CampaignRecyclerViewAdapter extends RecyclerView.Adapter<CampaignRecyclerViewAdapter.ViewHolder> {

    private List<CampaignPhotoCount> data;
    private final LayoutInflater mInflater;
    private final CampaignListener clickListener;

    public CampaignRecyclerViewAdapter(Context context, CampaignListener clickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void setData(List<CampaignPhotoCount> data) {
        // No change notification is sent, so a caller that replaces the list on an attached
        // adapter must trigger a refresh itself.
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_info_2_infos, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CampaignPhotoCount campaignPhotoCount = data.get(position);
        holder.value1.setText(campaignPhotoCount.getCampaign_description());
        // Shows photos taken over photos required: 2 of 5 gives "2/5".
        holder.value2.setText(campaignPhotoCount.getNbr_photos() + "/"
                + campaignPhotoCount.getTotalRequiredPhotos());
    }

    /**
     * Returns true as soon as any entry of the shared list reports itself satisfied, and false
     * when none does or the list is empty.
     */
    public boolean isSatisfied() {
        for (CampaignPhotoCount campaignPhotoCount:Frag_6_choose_campaign.campaignPhotoCounts) {
            if (campaignPhotoCount.isSatisfied()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public CampaignPhotoCount getItem(int position) {
        return data.get(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView value1;
        TextView value2;
        ViewHolder(View itemView) {
            super(itemView);
            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            // The whole row is the click target, not a child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while the row has no adapter position or no listener is set.
            int adapterPosition = getAdapterPosition();
            if (clickListener != null && adapterPosition != RecyclerView.NO_POSITION)
                clickListener.onCampaignClick(adapterPosition);
        }
    }
}
