package com.dalrora.dalrora_mp.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;

import java.util.List;

@Dao
public interface BillboardDAO {

    /**
     * With REPLACE, inserting a billboard whose ID already exists overwrites the stored row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Billboard billboard);

    @Update
    void update(Billboard billboard);



    /**
     * The text is compared with the ID and with Codification, so either one selects the row.
     */
    @Query("DELETE FROM billboard WHERE CAST(ID AS TEXT) = :qrContent OR Codification = :qrContent")
    void delete(String qrContent);

    @Query("DELETE FROM BILLBOARD")
    void delete();

    @Query("SELECT * FROM billboard ORDER BY ID ASC")
    List<Billboard> getAll();

    /**
     * Billboards with a face still to report or an inventory face without a state, each with its
     * order and inventory flags.
     */
    @Query("SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID NOT IN (SELECT ID_BILLBOARD_FACE_ORDER FROM UserBillboardOrder)) OR ID IN (SELECT BILLBOARD_ID FROM INVENTORYFACERECORD WHERE STATE IS NULL) ORDER BY ID ASC")
    List<BillboardWithStatus> getFiltered();

    /**
     * The text may be the billboard's ID or its Codification.
     */
    @Query("SELECT * FROM billboard WHERE CAST(ID AS TEXT) = :qrContent OR Codification = :qrContent LIMIT 1")
    Billboard getByID(String qrContent);

    @Query("SELECT * FROM billboard WHERE ID = :id LIMIT 1")
    Billboard getById(int id);

    /**
     * Billboards that have a face ordered in this billboard order, narrowed to a wilaya and a
     * commune.
     */
    @Query("SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER = :id_billboard_order) AND Wilaya = :wilaya_id AND Commune = :commune")
    List<BillboardWithStatus> getAllByBillboardOrderWilayaCommune(int id_billboard_order, int wilaya_id, String commune);

    @Query("SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER=:id_billboard_order) AND Wilaya = :wilaya_id")
    List<BillboardWithStatus> getAllByBillboardOrderWilaya(int id_billboard_order, int wilaya_id);

    @Query("SELECT billboard.*, EXISTS(SELECT 1 FROM BillboardFaceOrder WHERE ID_BILLBOARD = billboard.ID) as in_order, EXISTS(SELECT 1 FROM INVENTORYFACERECORD WHERE STATE IS NULL AND BILLBOARD_ID = billboard.ID) as in_inventory FROM billboard WHERE ID IN (SELECT ID_BILLBOARD FROM BillboardFaceOrder WHERE ID_BILLBOARD_ORDER=:id_billboard_order)")
    List<BillboardWithStatus> getAllByBillboardOrder(int id_billboard_order);

    /**
     * DISTINCT returns each commune once, however many billboards it holds.
     */
    @Query("SELECT Distinct(commune) FROM billboard where ID in (SELECT ID_BILLBOARD FROM BILLBOARDFACEORDER WHERE ID_BILLBOARD_ORDER =:id_billboard_order) AND wilaya =:wilaya")
    List<String> getAllCommuneByOrderWilaya(int id_billboard_order, int wilaya);

    @Query("SELECT Distinct(wilaya) FROM billboard")
    List<Integer> getAllWilaya();

    @Query("SELECT Distinct(wilaya) FROM billboard WHERE ID in (SELECT ID_BILLBOARD FROM BILLBOARDFACEORDER WHERE ID_BILLBOARD_ORDER =:id_billboard_order) ORDER BY wilaya")
    List<Integer> getAllWilayaByOrder(int id_billboard_order);


    /**
     * Prefix match: the same text is tried against Emplacement, Codification, Commune, Wilaya,
     * Type and TType, and any one match keeps the row.
     */
    @Query("SELECT * FROM billboard WHERE Emplacement LIKE :searchText || '%' OR Codification LIKE :searchText || '%' OR Commune LIKE :searchText || '%' OR Wilaya LIKE :searchText || '%' OR Type LIKE :searchText || '%' OR TType LIKE :searchText || '%'")
    List<Billboard> search(String searchText);
}
