/*
 * Hands out the app's data repositories through six getters. Each getter builds its repository on
 * the first call, passing this Application as its context, and returns that same instance
 * afterwards. from() reaches this object from any Context by casting the application context.
 * Every getter synchronizes on this one object, so two threads asking at once cannot build two
 * copies. It also means one repository's constructor holds up calls to all the other getters while
 * it runs.
 */
package com.dalrora.dalrora_mp;

import android.app.Application;
import android.content.Context;

import com.dalrora.dalrora_mp.data.repository.BillboardFaceOrder_Repository;
import com.dalrora.dalrora_mp.data.repository.BillboardOrder_Repository;
import com.dalrora.dalrora_mp.data.repository.Billboard_Repository;
import com.dalrora.dalrora_mp.data.repository.Client_Repository;
import com.dalrora.dalrora_mp.data.repository.InventoryRepository;
import com.dalrora.dalrora_mp.data.repository.UserBillboardOrder_Repository;

/**
 * The app's Application (named in the manifest). It holds one repository of each kind, created on
 * first use, so every screen and thread shares them.
 */
public class BillboardApplication extends Application {

    /**
     * Each field stays null until its getter first runs. It is read and written only inside the
     * synchronized getters, so every thread sees the built instance.
     */
    private Billboard_Repository billboardRepository;
    private Client_Repository clientRepository;
    private BillboardOrder_Repository billboardOrderRepository;
    private BillboardFaceOrder_Repository billboardFaceOrderRepository;
    private UserBillboardOrder_Repository userBillboardOrderRepository;
    private InventoryRepository inventoryRepository;

    /**
     * The cast throws ClassCastException if the application context is not a BillboardApplication.
     */
    public static BillboardApplication from(Context context) {
        return (BillboardApplication) context.getApplicationContext();
    }

    public synchronized Billboard_Repository getBillboardRepository() {
        if (billboardRepository == null)
            billboardRepository = new Billboard_Repository(this);
        return billboardRepository;
    }

    public synchronized Client_Repository getClientRepository() {
        if (clientRepository == null)
            clientRepository = new Client_Repository(this);
        return clientRepository;
    }

    public synchronized BillboardOrder_Repository getBillboardOrderRepository() {
        if (billboardOrderRepository == null)
            billboardOrderRepository = new BillboardOrder_Repository(this);
        return billboardOrderRepository;
    }

    public synchronized BillboardFaceOrder_Repository getBillboardFaceOrderRepository() {
        if (billboardFaceOrderRepository == null)
            billboardFaceOrderRepository = new BillboardFaceOrder_Repository(this);
        return billboardFaceOrderRepository;
    }

    public synchronized UserBillboardOrder_Repository getUserBillboardOrderRepository() {
        if (userBillboardOrderRepository == null)
            userBillboardOrderRepository = new UserBillboardOrder_Repository(this);
        return userBillboardOrderRepository;
    }

    public synchronized InventoryRepository getInventoryRepository() {
        if (inventoryRepository == null)
            inventoryRepository = new InventoryRepository(this);
        return inventoryRepository;
    }
}
