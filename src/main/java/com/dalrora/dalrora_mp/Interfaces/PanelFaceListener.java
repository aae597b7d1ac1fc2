package com.dalrora.dalrora_mp.Interfaces;

public interface PanelFaceListener {
    /**
     * Callback for a panel face tap, passing an integer id.
     */
    void onPanelFaceClick(int clientId);
}
