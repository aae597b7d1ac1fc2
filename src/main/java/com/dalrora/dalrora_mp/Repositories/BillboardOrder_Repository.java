/*
 * Gives callers access to stored billboard orders, looked up by order ID, by client, or by client
 * together with a billboard code. The constructor fetches the DAO from the shared database and
 * every method passes its call to it. getAllIdDescription returns the DAO's ID_DESCRIPTION rows
 * unchanged. update reads the stored row through the repository held in DriverClass and writes
 * only when the incoming object differs from it.
 */
package com.dalrora.dalrora_mp.Repositories;

import android.app.Application;

import com.dalrora.dalrora_mp.Classes.BillboardOrder;
import com.dalrora.dalrora_mp.Classes.ID_DESCRIPTION;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.RDB.BillboardOrderDAO;
import com.dalrora.dalrora_mp.RDB.RoomDatabase;

import java.util.List;

public class BillboardOrder_Repository
{
    public BillboardOrderDAO billboardOrderDAO;
    Application app;

    public BillboardOrder_Repository(Application application)
    {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        this.billboardOrderDAO = db.billboardOrderDAO();
        this.app = application;
    }

    public List<BillboardOrder> getAll(){return this.billboardOrderDAO.getAll();}

    public BillboardOrder getByID(int ID){return this.billboardOrderDAO.getByID(ID);}

    public List<BillboardOrder> getByIDClient(int ID_CLIENT){return this.billboardOrderDAO.getByIDClient(ID_CLIENT);}

    /**
     * Takes both an integer client ID and a string billboard code, unlike getByIDClient, which
     * filters by client alone.
     */
    public List<BillboardOrder> getByIDClient_IDB(int ID_CLIENT,String ID_BILLBOARD){return this.billboardOrderDAO.getByIDClient_IDB(ID_CLIENT,ID_BILLBOARD);}

    public List<ID_DESCRIPTION> getAllIdDescription() {return this.billboardOrderDAO.getAllIdDescription();}

    /**
     * True when a lookup by this order's ID finds a row; the remaining fields play no part.
     */
    public boolean doesExist(BillboardOrder billboardOrder){return this.billboardOrderDAO.getByID(billboardOrder.getID()) != null;}

    public void insert(BillboardOrder billboardOrder){this.billboardOrderDAO.insert(billboardOrder);}

    public void update(BillboardOrder billboardOrder)
    {
        // The comparison row comes from DriverClass's static repository, not from this instance's
        // DAO.
        BillboardOrder billboardOrder1 = DriverClass.billboardOrder_repository.getByID(billboardOrder.getID());
        // When the incoming order equals the stored one, no write is issued.
        if(!billboardOrder.equals(billboardOrder1)) this.billboardOrderDAO.update(billboardOrder);
    }

    /**
     * The row is chosen by the order's ID alone.
     */
    public void delete(BillboardOrder billboardOrder){this.billboardOrderDAO.delete(billboardOrder.getID());}

    public void deleteAll(){this.billboardOrderDAO.delete();}

}
