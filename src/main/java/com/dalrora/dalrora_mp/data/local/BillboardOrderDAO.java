/*
 * Room access to BillboardOrder rows: writes, whole-table and by-ID reads, a join with Client for
 * descriptions, and lookups by client, optionally narrowed to orders with unreported faces on one
 * billboard.
 */
package com.dalrora.dalrora_mp.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.data.model.BillboardOrder;
import com.dalrora.dalrora_mp.data.model.ID_DESCRIPTION;

import java.util.List;

@Dao
public interface BillboardOrderDAO {

    /**
     * REPLACE: inserting an existing ID overwrites that order instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BillboardOrder billboardOrder);

    @Update
    void update(BillboardOrder billboardOrder);

    /**
     * Deleting an absent ID changes nothing and raises no error.
     */
    @Query("DELETE FROM BillboardOrder WHERE ID = :id")
    void delete(int id);

    @Query("DELETE FROM BillboardOrder ")
    void delete();

    @Query("SELECT * FROM BillboardOrder")
    List<BillboardOrder> getAll();

    /**
     * Each order with its client's description, for the filter dialog.
     */
    @Query("SELECT BillboardOrder.ID AS ID, Client.DESCRIPTION AS CLIENT_DESCRIPTION, BillboardOrder.DESCRIPTION AS DESCRIPTION FROM BillboardOrder JOIN Client ON Client.ID = BillboardOrder.ID_CLIENT ORDER BY BillboardOrder.ID")
    List<ID_DESCRIPTION> getAllIdDescription();

    /**
     * Returns null when no order has this ID.
     */
    @Query("SELECT * FROM BillboardOrder WHERE ID = :id")
    BillboardOrder getByID(int id);

    /**
     * All of one client's orders; empty when it has none.
     */
    @Query("SELECT * FROM BillboardOrder WHERE ID_CLIENT = :idClient ")
    List<BillboardOrder> getByIDClient(int idClient);

    /**
     * The client's orders that still have a face of this billboard (its ID) with no report. A null
     * billboard id matches nothing.
     */
    @Query("SELECT * FROM BillboardOrder WHERE ID_CLIENT = :idClient AND ID IN (SELECT ID_BILLBOARD_ORDER FROM BillboardFaceOrder WHERE ID_BILLBOARD = :id_Billboard AND ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM UserBillboardOrder))")
    List<BillboardOrder> getByIDClient_IDB(int idClient, String id_Billboard);
}
