/*
 * Passes billboard-order queries and writes from the shared Room database to its DAO. These
 * include lookups by client ID alone or by client and billboard codification, and a list of
 * ID_DESCRIPTION rows. doesExist and update first fetch the stored row by integer ID, and update
 * skips the write when the incoming order equals that row.
 */
package com.dalrora.dalrora_mp.data.repository;

import android.app.Application;

import com.dalrora.dalrora_mp.data.local.BillboardOrderDAO;
import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.data.model.BillboardOrder;
import com.dalrora.dalrora_mp.data.model.ID_DESCRIPTION;

import java.util.List;

public class BillboardOrder_Repository {

    public BillboardOrderDAO billboardOrderDAO;
    Application app;

    public BillboardOrder_Repository(Application application) {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        billboardOrderDAO = db.billboardOrderDAO();
        app = application;
    }

    public List<BillboardOrder> getAll() {
        return billboardOrderDAO.getAll();
    }

    public BillboardOrder getByID(int id) {
        return billboardOrderDAO.getByID(id);
    }

    public List<BillboardOrder> getByIDClient(int clientID) {
        return billboardOrderDAO.getByIDClient(clientID);
    }

    public List<BillboardOrder> getByIDClient_IDB(int clientID, String billboardID) {
        return billboardOrderDAO.getByIDClient_IDB(clientID, billboardID);
    }

    public List<ID_DESCRIPTION> getAllIdDescription() {
        return billboardOrderDAO.getAllIdDescription();
    }

    /**
     * Only the argument's ID is consulted, so its other fields may differ from the stored row.
     */
    public boolean doesExist(BillboardOrder billboardOrder) {
        return billboardOrderDAO.getByID(billboardOrder.getID()) != null;
    }

    public void insert(BillboardOrder billboardOrder) {
        billboardOrderDAO.insert(billboardOrder);
    }

    public void update(BillboardOrder billboardOrder) {
        // A missing row gives a null source, which equals rejects, so the DAO update is still
        // called.
        BillboardOrder source = getByID(billboardOrder.getID());
        if (!billboardOrder.equals(source))
            billboardOrderDAO.update(billboardOrder);
    }

    public void delete(BillboardOrder billboardOrder) {
        billboardOrderDAO.delete(billboardOrder.getID());
    }

    public void deleteAll() {
        billboardOrderDAO.delete();
    }

}
