/*
 * Passes user billboard-order rows from the shared Room database to its DAO, with a sent flag on
 * each row. Rows are reached by three keys: the local ID used by updateHBS and updateID_S, ID_S
 * used by doesExist and delete, and ID_BILLBOARD_FACE_ORDER used by update. getPending and the
 * count methods read the stored rows. updateHBS and updateID_S change the sent flag and ID_S of
 * one row, found by its local ID.
 */
package com.dalrora.dalrora_mp.data.repository;

import android.app.Application;

import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.data.local.UserBillboardOrderDAO;
import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;

import java.util.List;

public class UserBillboardOrder_Repository {

    public UserBillboardOrderDAO userBillboardOrderDAO;
    Application app;

    public UserBillboardOrder_Repository(Application application) {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        userBillboardOrderDAO = db.userBillboardOrderDAO();
        app = application;
    }

    public List<UserBillboardOrder> getAll() {
        return userBillboardOrderDAO.getAll();
    }

    public List<UserBillboardOrder> getAllSent() {
        return userBillboardOrderDAO.getAllSent();
    }

    public UserBillboardOrder getByID_BILLBOARD_FACE_ORDER(int ID_BILLBOARD_FACE_ORDER) {
        return userBillboardOrderDAO.getByID_BILLBOARD_FACE_ORDER(ID_BILLBOARD_FACE_ORDER);
    }

    public boolean doesExist(UserBillboardOrder userBillboardOrder) {
        // Presence is checked by ID_S, not by the face-order ID that update uses, so the two
        // checks can disagree for the same object.
        return userBillboardOrderDAO.getByID_S(userBillboardOrder.getID_S()) != null;
    }

    public void insert(UserBillboardOrder userBillboardOrder) {
        userBillboardOrderDAO.insert(userBillboardOrder);
    }

    /**
     * A stored row must exist for this face-order ID, because source is dereferenced. The write
     * happens only when that row has HAS_BEEN_SENT == 1 and differs by equals, so unsent rows keep
     * their local state. The server's copy carries no local ID, so it takes the stored row's.
     */
    public void update(UserBillboardOrder userBillboardOrder) {
        UserBillboardOrder source = getByID_BILLBOARD_FACE_ORDER(userBillboardOrder.getID_BILLBOARD_FACE_ORDER());
        // The stored ID is copied before the equals test, so a differing local ID alone never
        // triggers a write.
        userBillboardOrder.setID(source.getID());
        if (source.getHAS_BEEN_SENT() == 1 && !userBillboardOrder.equals(source))
            userBillboardOrderDAO.update(userBillboardOrder);
    }


    public void delete(UserBillboardOrder userBillboardOrder) {
        userBillboardOrderDAO.delete(userBillboardOrder.getID_S());
    }

    public List<UserBillboardOrder> getPending() {
        return userBillboardOrderDAO.getPending();
    }

    /**
     * id is the local ID, and hasBeenSent sets the flag that update tests for 1.
     */
    public void updateHBS(int id, int hasBeenSent) {
        userBillboardOrderDAO.updateHBS(id, hasBeenSent);
    }

    public int getOrderCount() {
        return userBillboardOrderDAO.getOrderCount();
    }

    public int getCountPending() {
        return userBillboardOrderDAO.getCountPending();
    }

    public int getCountScanned() {
        return userBillboardOrderDAO.getCountScanned();
    }

    public void updateID_S(int id, int id_s) {
        userBillboardOrderDAO.updateID_S(id, id_s);
    }

    public void deleteAll() {
        userBillboardOrderDAO.delete();
    }

}
