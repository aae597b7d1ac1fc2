/*
 * Passes billboard face-order reads, inserts and deletes from the shared Room database straight to
 * its DAO, keyed by the integer ID. The existence check and update both look up the stored row by
 * that ID first, and update writes only when the incoming object is not equal to the stored one.
 */
package com.dalrora.dalrora_mp.data.repository;

import android.app.Application;

import com.dalrora.dalrora_mp.data.local.BillboardFaceOrderDAO;
import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;

import java.util.List;

public class BillboardFaceOrder_Repository {

    public BillboardFaceOrderDAO billboardFaceOrderDAO;
    Application app;

    public BillboardFaceOrder_Repository(Application application) {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        billboardFaceOrderDAO = db.billboardFaceOrderDAO();
        app = application;
    }

    public List<BillboardFaceOrder> getAll() {
        return billboardFaceOrderDAO.getAll();
    }

    public BillboardFaceOrder getByID(int id) {
        return billboardFaceOrderDAO.getByID(id);

    }
    /**
     * Only the argument's ID is used; the result is true when a row with that ID is stored.
     */
    public boolean doesExist(BillboardFaceOrder billboardFaceOrder) {
        return billboardFaceOrderDAO.getByID(billboardFaceOrder.getID()) != null;
    }

    public void insert(BillboardFaceOrder billboardFaceOrder) {
        billboardFaceOrderDAO.insert(billboardFaceOrder);
    }

    public List<BillboardFaceOrder> getByIDBO_IDB(int idBillboardOrder, String idBillboard) {
        return billboardFaceOrderDAO.getByIDBO_IDB(idBillboardOrder, idBillboard);
    }
    public void update(BillboardFaceOrder billboardFaceOrder) {
        // With no stored row, source is null and equals returns false by its contract, so the
        // update call still goes to the DAO.
        BillboardFaceOrder source = getByID(billboardFaceOrder.getID());
        if (!billboardFaceOrder.equals(source))
            billboardFaceOrderDAO.update(billboardFaceOrder);
    }


    public void delete(BillboardFaceOrder billboardFaceOrder) {
        billboardFaceOrderDAO.delete(billboardFaceOrder.getID());
    }

    public void deleteAll() {
        billboardFaceOrderDAO.delete();
    }

}
