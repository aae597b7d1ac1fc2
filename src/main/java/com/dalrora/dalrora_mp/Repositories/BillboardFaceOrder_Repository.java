/*
 * Gives callers read, insert, update and delete access to billboard face orders stored in the app
 * database, keyed by an integer ID. The constructor fetches the DAO once and every method passes
 * its call to it. update compares against the stored row fetched through the repository held in
 * DriverClass, so that static field has to be set before update runs.
 */
package com.dalrora.dalrora_mp.Repositories;

import android.app.Application;

import com.dalrora.dalrora_mp.Classes.BillboardFaceOrder;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.RDB.BillboardFaceOrderDAO;
import com.dalrora.dalrora_mp.RDB.RoomDatabase;

import java.util.List;

public class BillboardFaceOrder_Repository
{
    public BillboardFaceOrderDAO billboardFaceOrderDAO;
    Application app;

    public BillboardFaceOrder_Repository(Application application)
    {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        this.billboardFaceOrderDAO = db.billboardFaceOrderDAO();
        this.app = application;
    }

    public List<BillboardFaceOrder> getAll(){return this.billboardFaceOrderDAO.getAll();}

    public BillboardFaceOrder getByID(int ID){return this.billboardFaceOrderDAO.getByID(ID);}

    /**
     * Presence is judged only by whether a lookup on the object's ID returns a row; no other field
     * is compared.
     */
    public boolean doesExist(BillboardFaceOrder billboardFaceOrder){return this.billboardFaceOrderDAO.getByID(billboardFaceOrder.getID()) != null;}

    public void insert(BillboardFaceOrder billboardFaceOrder){this.billboardFaceOrderDAO.insert(billboardFaceOrder);}

    public List<BillboardFaceOrder> getByIDBO_IDB(int ID_BILLBOARD_ORDER, String ID_BILLBOARD){return this.billboardFaceOrderDAO.getByIDBO_IDB(ID_BILLBOARD_ORDER,ID_BILLBOARD);}

    public void update(BillboardFaceOrder billboardFaceOrder)
    {
        // The stored copy is read through DriverClass's repository rather than this instance, so
        // both must point at the same data for the comparison to mean anything.
        BillboardFaceOrder billboardFaceOrder1 = DriverClass.billboardFaceOrder_repository.getByID(billboardFaceOrder.getID());
        // An object equal to the stored one causes no DAO write, so saving an unchanged order is a
        // no-op.
        if (!billboardFaceOrder.equals(billboardFaceOrder1)) this.billboardFaceOrderDAO.update(billboardFaceOrder);
    }

    /**
     * Only the ID is passed on, so any object carrying that ID removes the stored row.
     */
    public void delete(BillboardFaceOrder billboardFaceOrder){this.billboardFaceOrderDAO.delete(billboardFaceOrder.getID());}

    /**
     * Unlike delete, the DAO call here takes no ID.
     */
    public void deleteAll(){this.billboardFaceOrderDAO.delete();}

}
