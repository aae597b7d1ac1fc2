package com.dalrora.dalrora_mp.RDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.Classes.BillboardOrder;
import com.dalrora.dalrora_mp.Classes.ID_DESCRIPTION;

import java.util.List;

@Dao
public interface BillboardOrderDAO {

    /**
     * With REPLACE, an order whose ID already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BillboardOrder billboardOrder);

    @Update
    void update(BillboardOrder billboardOrder);

    @Query("DELETE FROM BillboardOrder WHERE ID = :id")
    void delete(int id);

    @Query("DELETE FROM BillboardOrder ")
    void delete();

    @Query("SELECT * FROM BillboardOrder")
    List<BillboardOrder> getAll();

    /**
     * Aliasing TITLE as DESCRIPTION lets each row map onto ID_DESCRIPTION's ID and DESCRIPTION
     * fields.
     */
    @Query("SELECT ID, TITLE AS DESCRIPTION FROM BillboardOrder")
    List<ID_DESCRIPTION> getAllIdDescription();

    @Query("SELECT * FROM BillboardOrder WHERE ID = :id")
    BillboardOrder getByID(int id);

    @Query("SELECT * FROM BillboardOrder WHERE ID_CLIENT = :idClient ")
    List<BillboardOrder> getByIDClient(int idClient);

    /**
     * Both the client and the billboard id must match. A null billboard id matches nothing.
     */
    @Query("SELECT * FROM BillboardOrder WHERE ID_CLIENT = :idClient AND ID_BILLBOARD =:id_Billboard ")
    List<BillboardOrder> getByIDClient_IDB(int idClient, String id_Billboard);
}
