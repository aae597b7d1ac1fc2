package com.dalrora.dalrora_mp.contract;

/**
 * Callback for a tap on a billboard row's button, carrying the row's position and the button's tag.
 */
public interface BillboardListener {
    void onBillboardClick(int position, String tag);
}
