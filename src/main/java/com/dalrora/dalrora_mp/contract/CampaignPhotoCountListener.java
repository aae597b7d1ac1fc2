package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a tap on a campaign's photo count, passing the campaign id.
 */
public interface CampaignPhotoCountListener {
    void onCampaignPhotoCountClick(int id_campaign);
}
