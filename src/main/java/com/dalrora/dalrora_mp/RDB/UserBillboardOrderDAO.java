/*
 * Declares the queries on UserBillboardOrder rows, which move through two upload stages: the
 * record itself (HAS_BEEN_SENT) and then its image (HAS_IMAGE_BEEN_SENT). Methods list the rows
 * still waiting at each stage, set the flags on a row picked by its local ID, and count a user's
 * rows at each stage.
 */
package com.dalrora.dalrora_mp.RDB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dalrora.dalrora_mp.Classes.UserBillboardOrder;

import java.util.List;

@Dao
public interface UserBillboardOrderDAO {
    /**
     * Matches on the local ID column; when no row matches, the single-object return is null.
     */
    @Query ("Select * from UserBillboardOrder where ID = :id_")
    UserBillboardOrder getByID_S(int id_);
    @Query ("Select * from UserBillboardOrder where ID_BILLBOARD_FACE_ORDER = :ID_BILLBOARD_FACE_ORDER")
    UserBillboardOrder getByID_BILLBOARD_FACE_ORDER(int ID_BILLBOARD_FACE_ORDER);
    /**
     * Sorting on the 0/1 flag lists unsent rows before sent ones.
     */
    @Query ("Select * from UserBillboardOrder order by HAS_BEEN_SENT")
    List<UserBillboardOrder> getAll();
    @Query ("select * from UserBillboardOrder where HAS_BEEN_SENT = 0 order by ID_S")
    List<UserBillboardOrder> getPending();
    /**
     * A row's image is pending only once the record itself has been sent, so rows with
     * HAS_BEEN_SENT = 0 never show up here.
     */
    @Query ("select * from UserBillboardOrder where HAS_IMAGE_BEEN_SENT = 0 and HAS_BEEN_SENT=1")
    List<UserBillboardOrder> getPending_Photos();
    @Insert
    void insert(UserBillboardOrder userBillboardOrder);
    @Query ("Delete from UserBillboardOrder where id= :id_")
    void delete(int id_);
    @Query ("Delete from UserBillboardOrder")
    void delete();
    /**
     * Stores the returned ID_S and marks the row sent in one statement, so getPending never
     * returns a row that already has its ID_S.
     */
    @Query ("Update UserBillboardOrder set ID_S= :IdS_, HAS_BEEN_SENT = 1 where id= :id_")
    void updateID_S(int id_, int IdS_);
    @Query ("Update UserBillboardOrder set HAS_BEEN_SENT = :hasBeenSent where id= :id_")
    void updateHBS(int id_, int hasBeenSent);
    @Query ("Update UserBillboardOrder set HAS_IMAGE_BEEN_SENT = :hasImageBeenSent  where id= :id_")
    void updateHBS_Photo(int id_, int hasImageBeenSent);
    /**
     * With flags of only 0 or 1, getCountSent plus getCountPending equals getCount; for example, a
     * user with 5 rows and 3 sent gives 2 pending.
     */
    @Query ("Select count(*) from UserBillboardOrder where ID_USER = :idUser")
    int getCount(int idUser);
    @Query ("Select count(*) from UserBillboardOrder where ID_USER = :idUser and HAS_BEEN_SENT = 1")
    int getCountSent(int idUser);
    @Query ("Select count(*) from UserBillboardOrder where ID_USER = :idUser and HAS_BEEN_SENT = 0")
    int getCountPending(int idUser);
    @Query ("Select count(*) from UserBillboardOrder where ID_USER = :idUser and HAS_IMAGE_BEEN_SENT = 0 and HAS_BEEN_SENT=1")
    int getCountPendingPhoto(int idUser);
    @Query ("Select count(*) from UserBillboardOrder where ID_USER = :idUser and HAS_IMAGE_BEEN_SENT = 1")
    int getCountSentPhoto(int idUser);
    /**
     * Follows the key chain Client, BillboardOrder, BillboardFaceOrder, UserBillboardOrder,
     * limited to the client whose ID equals '1'.
     */
    @Query("select * from UserBillboardOrder where id_BILLBOARD_FACE_ORDER in (select id from BillboardFaceOrder where ID_BILLBOARD_ORDER in (select ID from BillboardOrder where id_client in (select id from Client where id='1')))")
    List<UserBillboardOrder> getAllSent();
    @Update
    void update(UserBillboardOrder userBillboardOrder);
}
