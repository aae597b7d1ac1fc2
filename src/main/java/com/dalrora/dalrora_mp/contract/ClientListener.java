package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a client tap, passing the row's position.
 */
public interface ClientListener {
    void onClientClick(int position);
}
