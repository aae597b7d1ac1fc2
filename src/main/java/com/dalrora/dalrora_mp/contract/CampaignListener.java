package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a campaign tap, passing the campaign's integer id.
 */
public interface CampaignListener {
    void onCampaignClick(int campaignId);
}
