/*
 * Callback for a panel face tap, passing one int, clientId.
 */
package com.dalrora.dalrora_mp.contract;

public interface PanelFaceListener {
    void onPanelFaceClick(int clientId);
}
