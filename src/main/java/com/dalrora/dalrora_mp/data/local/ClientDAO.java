package com.dalrora.dalrora_mp.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.data.model.Client;

import java.util.List;

@Dao
public interface ClientDAO {

    /**
     * With REPLACE, a client whose ID already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Client client);

    @Update
    void update(Client client);

    @Query("DELETE FROM Client WHERE ID = :id")
    void delete(int id);

    @Query("DELETE FROM Client")
    void delete();

    @Query("SELECT * FROM Client")
    List<Client> getAll();

    @Query("SELECT * FROM Client WHERE ID = :id")
    Client getByID(int id);

    /**
     * Clients with an order that still has a face of this billboard (its ID) with no report.
     */
    @Query("SELECT * FROM Client WHERE ID IN (SELECT ID_CLIENT FROM BillboardOrder WHERE ID IN (SELECT ID_BILLBOARD_ORDER FROM BillboardFaceOrder WHERE ID_BILLBOARD = :id_Billboard AND ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM UserBillboardOrder)))")
    List<Client> getByBillboard(String id_Billboard);
}
