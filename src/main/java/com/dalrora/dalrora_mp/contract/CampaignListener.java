package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a campaign tap, passing the row's position.
 */
public interface CampaignListener {
    void onCampaignClick(int position);
}
