package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a tap on a campaign's photo slot, passing the row's position.
 */
public interface CampaignPhotoCountListener {
    void onCampaignPhotoCountClick(int position);
}
