package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a billboard tap, carrying a client id and the billboard's string id.
 */
public interface BillboardListener {
    void onBillboardClick(int clientId, String billboardId);
}
