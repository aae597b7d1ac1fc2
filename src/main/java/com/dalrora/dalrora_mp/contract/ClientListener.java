package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a client tap, passing the client's integer id.
 */
public interface ClientListener {
    void onClientClick(int clientId);
}
