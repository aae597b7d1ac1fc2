/*
 * Tracks the user's billboard order records along with two flags, HAS_BEEN_SENT and
 * HAS_IMAGE_BEEN_SENT, stored as integers. Records are read by face-order ID, filtered by flag
 * state through getAllSent, getPending and getPending_Photos, or counted per user ID. Rows are
 * identified three ways: update looks up by face-order ID, doesExist and delete use ID_S, and the
 * flag and ID_S setters use the row ID. update touches only rows whose two flags are both already
 * 1.
 */
package com.dalrora.dalrora_mp.Repositories;

import android.app.Application;

import com.dalrora.dalrora_mp.Classes.UserBillboardOrder;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.RDB.RoomDatabase;
import com.dalrora.dalrora_mp.RDB.UserBillboardOrderDAO;

import java.util.List;

public class UserBillboardOrder_Repository
{
    public UserBillboardOrderDAO userBillboardOrderDAO;
    Application app;

    public UserBillboardOrder_Repository(Application application)
    {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        this.userBillboardOrderDAO = db.userBillboardOrderDAO();
        this.app = application;
    }

    public List<UserBillboardOrder> getAll(){return this.userBillboardOrderDAO.getAll();}

    public List<UserBillboardOrder> getAllSent(){return this.userBillboardOrderDAO.getAllSent();}

    public UserBillboardOrder getByID_BILLBOARD_FACE_ORDER(int ID_BILLBOARD_FACE_ORDER){return this.userBillboardOrderDAO.getByID_BILLBOARD_FACE_ORDER(ID_BILLBOARD_FACE_ORDER);}

    /**
     * Existence is judged by ID_S, not by the face-order ID that update uses for its lookup.
     */
    public boolean doesExist(UserBillboardOrder userBillboardOrder) {return this.userBillboardOrderDAO.getByID_S(userBillboardOrder.getID_S()) != null;}

    public void insert(UserBillboardOrder userBillboardOrder){this.userBillboardOrderDAO.insert(userBillboardOrder);}

    public void update(UserBillboardOrder userBillboardOrder)
    {
        // The stored record is found by face-order ID through DriverClass's static repository.
        UserBillboardOrder userBillboardOrder1 = DriverClass.userBillboardOrder_repository.getByID_BILLBOARD_FACE_ORDER(userBillboardOrder.getID_BILLBOARD_FACE_ORDER());
        // Both stored flags must equal 1: a stored row with HAS_BEEN_SENT 1 and
        // HAS_IMAGE_BEEN_SENT 0 blocks the write entirely, so the object passed in is not saved.
        if ((userBillboardOrder1.getHAS_BEEN_SENT()) == 1 && (userBillboardOrder1.getHAS_IMAGE_BEEN_SENT() == 1))
        {
            // Inside the guard, a record equal to the stored one is still not written.
            if(!userBillboardOrder.equals(userBillboardOrder1)) this.userBillboardOrderDAO.update(userBillboardOrder);
        }
    }

    /**
     * Removes the row matching this record's ID_S.
     */
    public void delete(UserBillboardOrder userBillboardOrder){this.userBillboardOrderDAO.delete(userBillboardOrder.getID_S());}

    public List<UserBillboardOrder> getPending(){return this.userBillboardOrderDAO.getPending();}

    /**
     * This writes the sent flag directly by the row's ID, so it is not subject to the guard in
     * update.
     */
    public void updateHBS(int ID, int HAS_BEEN_SENT){this.userBillboardOrderDAO.updateHBS(ID,HAS_BEEN_SENT);}

    public List<UserBillboardOrder> getPending_Photos(){return this.userBillboardOrderDAO.getPending_Photos();}

    /**
     * This writes the image-sent flag directly by the row's ID, so it is not subject to the guard
     * in update.
     */
    public void updateHBS_Photo(int ID, int HAS_IMAGE_BEEN_SENT){this.userBillboardOrderDAO.updateHBS_Photo(ID,HAS_IMAGE_BEEN_SENT);}

    /**
     * Each count method takes a user ID and returns the DAO's integer for that user; the Pending,
     * Sent and Photo variants differ only in which DAO query they call.
     */
    public int getCount(int ID_USER){return this.userBillboardOrderDAO.getCount(ID_USER);}

    public int getCountPending(int ID_USER){return this.userBillboardOrderDAO.getCountPending(ID_USER);}

    public int getCountSent(int ID_USER){return this.userBillboardOrderDAO.getCountSent(ID_USER);}

    public int getCountSentPhoto(int ID_USER){return this.userBillboardOrderDAO.getCountSentPhoto(ID_USER);}

    public int getCountPendingPhoto(int ID_USER){return this.userBillboardOrderDAO.getCountPendingPhoto(ID_USER);}

    /**
     * ID_S is assigned by the row's ID; doesExist and delete depend on it afterwards.
     */
    public void updateID_S(int ID, int ID_S){this.userBillboardOrderDAO.updateID_S(ID,ID_S);}

    /**
     * The DAO delete takes no argument here, while delete passes an ID_S.
     */
    public void deleteAll(){this.userBillboardOrderDAO.delete();}

}
