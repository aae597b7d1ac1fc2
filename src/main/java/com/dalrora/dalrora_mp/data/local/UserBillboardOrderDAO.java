/*
 * Room access for user billboard orders, which carry a local ID, an ID_s key and a HAS_BEEN_SENT
 * flag. delete(int), getByID_S and updateHBS select rows by ID_s, and updateID_S writes ID_s on
 * the row with a given local ID. The pending and sent queries and counts split rows on the flag.
 */
package com.dalrora.dalrora_mp.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.data.model.UserBillboardOrder;

import java.util.List;

@Dao
public interface UserBillboardOrderDAO {
    /**
     * IGNORE skips, without error, an order whose primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(UserBillboardOrder userBillboardOrder);

    @Update
    void update(UserBillboardOrder userBillboardOrder);

    @Query("SELECT COUNT(*) FROM UserBillboardOrder")
    int getOrderCount();

    @Query("SELECT COUNT(*) FROM UserBillboardOrder WHERE HAS_BEEN_SENT = 0")
    int getCountPending();

    @Query("SELECT COUNT(*) FROM UserBillboardOrder WHERE HAS_BEEN_SENT = 1")
    int getCountScanned();

    /**
     * This overload with no arguments empties the table, while delete(int) removes only rows with
     * that ID_s.
     */
    @Query("DELETE FROM UserBillboardOrder")
    void delete();

    @Query("DELETE FROM UserBillboardOrder WHERE ID_s = :idUserOrder")
    void delete(int idUserOrder);

    @Query("SELECT * FROM UserBillboardOrder WHERE HAS_BEEN_SENT = 0")
    List<UserBillboardOrder> getPending();

    @Query("SELECT * FROM UserBillboardOrder")
    List<UserBillboardOrder> getAll();

    @Query("SELECT * FROM UserBillboardOrder WHERE HAS_BEEN_SENT = 1")
    List<UserBillboardOrder> getAllSent();

    /**
     * LIMIT 1 returns one matching row, or null when none matches.
     */
    @Query("SELECT * FROM UserBillboardOrder WHERE ID_s = :id LIMIT 1")
    UserBillboardOrder getByID_S(int id);

    @Query("SELECT * FROM UserBillboardOrder WHERE BILLBOARD_FACE_ORDER_ID = :id LIMIT 1")
    UserBillboardOrder getByID_BILLBOARD_FACE_ORDER(int id);

    @Query("UPDATE UserBillboardOrder SET ID_s = :newId WHERE ID = :id")
    void updateID_S(int id, int newId);

    @Query("UPDATE UserBillboardOrder SET HAS_BEEN_SENT = :hbs WHERE ID_s = :id")
    void updateHBS(int id, int hbs);
}
