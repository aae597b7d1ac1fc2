package com.dalrora.dalrora_mp.data.model;

/** Billboard data transfer class for views that require the billboard information
 * and the client related details, such as if the billboard appears as
 * part of an inventaire or a customer order.
 * */
public class BillboardWithStatus {
    /**
     * These flags are separate from Billboard's own in_inventory/in_order, and nothing keeps them
     * in step. Defaults are null and false.
     */
    public Billboard billboard;
    public boolean inInventory;
    public boolean inOrder;
}
