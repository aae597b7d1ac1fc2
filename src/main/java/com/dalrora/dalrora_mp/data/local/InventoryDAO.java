/*
 * Room data-access methods for inventory sessions and the face records captured in them. Instances
 * are read by ID or as the one with the highest ID. Face records are written with REPLACE, listed
 * per inventory or per billboard, and counted. The HAS_BEEN_SENT flag links the pending query, the
 * pending and scanned counts, and markFaceRecordSent: a record stays pending until its ID is
 * marked.
 */
package com.dalrora.dalrora_mp.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.InventoryInstance;

import java.util.List;

@Dao
public interface InventoryDAO {

    /**
     * IGNORE skips, without error, an instance whose primary key already exists, so this never
     * overwrites a stored instance; updateInstance does that.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertInstance(InventoryInstance inventoryInstance);

    @Query("SELECT * FROM InventoryInstance WHERE ID = :id")
    InventoryInstance getInstance(int id);

    /**
     * The latest is the one with the highest ID; null when no instance exists yet.
     */
    @Query("SELECT * FROM InventoryInstance ORDER BY ID DESC LIMIT 1")
    InventoryInstance getLastInventoryInstance();

    @Update
    void updateInstance(InventoryInstance inventoryInstance);

    @Query("DELETE FROM InventoryInstance")
    void deleteAllInventory();

    /**
     * With REPLACE, a record whose ID already exists overwrites the stored row, so a photographed
     * face and sync's fresher copy are written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveFaceRecord(InventoryFaceRecord inventoryFaceRecord);

    @Query("SELECT * FROM InventoryFaceRecord WHERE ID = :id")
    InventoryFaceRecord getFaceRecord(int id);

    /**
     * Rows are grouped by billboard and then by face number, so billboard 3's faces 1 and 2 come
     * before billboard 5's face 1.
     */
    @Query("SELECT * FROM InventoryFaceRecord WHERE INVENTORY_ID = :inventoryId ORDER BY BILLBOARD_ID, FACE_NUMBER")
    List<InventoryFaceRecord> getAllRecords(int inventoryId);

    /**
     * This query has no inventory filter, so it returns pending records from every inventory.
     */
    @Query("SELECT * FROM InventoryFaceRecord WHERE HAS_BEEN_SENT = 0")
    List<InventoryFaceRecord> getPendingFaceRecords();

    @Query("SELECT * FROM InventoryFaceRecord WHERE BILLBOARD_ID = :billboardId ORDER BY FACE_NUMBER")
    List<InventoryFaceRecord> getFaceRecordsForBillboard(int billboardId);

    @Query("SELECT COUNT(*) FROM InventoryFaceRecord WHERE INVENTORY_ID = :inventoryId")
    int getCountInventoryRecords(int inventoryId);

    @Query("SELECT COUNT(*) FROM InventoryFaceRecord WHERE INVENTORY_ID = :inventoryId AND HAS_BEEN_SENT = 0")
    int getCountPendingInventoryRecords(int inventoryId);

    @Query("SELECT COUNT(*) FROM InventoryFaceRecord WHERE INVENTORY_ID = :inventoryId AND HAS_BEEN_SENT = 1")
    int getCountScannedInventoryRecords(int inventoryId);

    @Query("DELETE FROM InventoryFaceRecord")
    void deleteAllRecords();

    /**
     * Only the flag changes and the rest of the row keeps its stored values, unlike
     * saveFaceRecord, which rewrites the whole row.
     */
    @Query("UPDATE InventoryFaceRecord SET HAS_BEEN_SENT = 1 WHERE ID = :id")
    void markFaceRecordSent(int id);

    @Delete
    void delete(InventoryFaceRecord inventoryFaceRecord);
}
