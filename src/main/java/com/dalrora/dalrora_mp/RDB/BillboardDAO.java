package com.dalrora.dalrora_mp.RDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.Classes.Billboard;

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



    @Query("DELETE FROM Billboard WHERE ID = :id")
    void delete(String id);

    @Query("DELETE FROM Billboard ")
    void delete();

    @Query("SELECT * FROM Billboard ")
    List<Billboard> getAll();

    @Query("SELECT * FROM Billboard WHERE ID = :id")
    Billboard getByID(String id);

    /**
     * Keeps billboards that have no BillboardOrder row of any other type. That means billboards
     * with no order at all, or only orders of type :order.
     */
    @Query("SELECT * FROM Billboard WHERE WILAYA =:wilaya AND COMMUNE =:commune AND Billboard.ID NOT IN (SELECT ID_BILLBOARD FROM BillboardOrder WHERE ID_BILLBOARDORDER_TYPE != :order )")
    List<Billboard> getAllByBillboardOrderWilayaCommune( int order, int wilaya, String commune);

    @Query("SELECT * FROM Billboard WHERE WILAYA =:wilaya AND Billboard.ID NOT IN (SELECT ID_BILLBOARD FROM BillboardOrder WHERE ID_BILLBOARDORDER_TYPE != :order )")
    List<Billboard> getAllByBillboardOrderWilaya( int order, int wilaya);

    @Query("SELECT * FROM Billboard WHERE Billboard.ID NOT IN (SELECT ID_BILLBOARD FROM BillboardOrder WHERE ID_BILLBOARDORDER_TYPE != :order )")
    List<Billboard> getAllByBillboardOrder(int order);

    /**
     * DISTINCT returns each commune once, however many billboards it holds.
     */
    @Query("SELECT DISTINCT COMMUNE FROM Billboard WHERE WILAYA =:wilaya AND Billboard.ID NOT IN (SELECT ID_BILLBOARD FROM BillboardOrder WHERE ID_BILLBOARDORDER_TYPE != :order )")
    List<String> getAllCommuneByOrderWilaya(int order, int wilaya);

    @Query("SELECT DISTINCT WILAYA FROM Billboard")
    List<Integer> getAllWilaya();

    @Query("SELECT DISTINCT WILAYA FROM Billboard WHERE Billboard.ID NOT IN (SELECT ID_BILLBOARD FROM BillboardOrder  WHERE ID_BILLBOARDORDER_TYPE != :order )")
    List<Integer> getAllWilayaByOrder(int order);


    /**
     * The caller supplies any wildcards. The same pattern is tried against ID, COMMUNE and
     * ADRESSE, and any one match keeps the row.
     */
    @Query("SELECT DISTINCT * FROM Billboard WHERE Billboard.ID LIKE :likeText OR COMMUNE LIKE :likeText OR ADRESSE LIKE :likeText")
    List<Billboard> search( String likeText);
}
