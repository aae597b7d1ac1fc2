/*
 * Room access to BillboardFaceOrder rows: writes, whole-table and by-ID reads, and a lookup of one
 * order's unreported faces on a billboard.
 */
package com.dalrora.dalrora_mp.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.data.model.BillboardFaceOrder;

import java.util.List;

@Dao
public interface BillboardFaceOrderDAO {

    /**
     * REPLACE: inserting an existing ID overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BillboardFaceOrder billboardFaceOrder);

    @Update
    void update(BillboardFaceOrder billboardFaceOrder);

    @Query("DELETE FROM BillboardFaceOrder WHERE ID = :id")
    void delete(int id);

    @Query("DELETE FROM BillboardFaceOrder")
    void delete();

    @Query("SELECT * FROM BillboardFaceOrder")
    List<BillboardFaceOrder> getAll();

    /**
     * Returns null when no row has this ID.
     */
    @Query("SELECT * FROM BillboardFaceOrder WHERE ID = :id")
    BillboardFaceOrder getByID(int id);

    /**
     * A face counts as unreported while no UserBillboardOrder row points at its ID.
     */
    @Query("SELECT * FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER = :idBillboardOrder AND ID_BILLBOARD =:id_Billboard AND ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM USERBILLBOARDORDER )")
    List<BillboardFaceOrder> getByIDBO_IDB(int idBillboardOrder, String id_Billboard );
}
