/*
 * Holds one record tied to a user key and an integer face-order key: a position, an address, a
 * state string, a comment, an image file name and two integer send flags. The short constructor
 * fixes ID at 0, ID_S at -1 and both flags at 0. The long constructor takes ID_S and the flags
 * from the caller and leaves ID at its default 0, which only setID changes. Equality and hashing
 * cover all twelve fields, so changing any of them, a flag included, changes equality and can move
 * the object to another hash bucket.
 */
package com.dalrora.dalrora_mp.Classes;

import java.util.Objects;

public class UserBillboardOrder {
    private int ID;
    /**
     * Separate from ID: setID_S and setID each change one without touching the other, and only the
     * long constructor takes this one as a parameter.
     */
    private int ID_S;
    private int ID_USER;
    private int ID_BILLBOARD_FACE_ORDER;
    private double LATITUDE;
    private double LONGITUDE;
    private String ADDRESS;
    private String STATE;
    private String COMMENT;
    private String IMAGE_FILE_NAME;
    /**
     * Plain int flags; the caller may pass any value through the long constructor or the setters,
     * since nothing here limits the range.
     */
    private int HAS_BEEN_SENT;
    private int HAS_IMAGE_BEEN_SENT;

    /**
     * Only the user key, the face-order key, the position and the four text fields come from the
     * caller; the identifiers and flags get fixed starting values.
     */
    public UserBillboardOrder(int ID_USER,
                              int ID_BILLBOARD_FACE_ORDER,
                              double LATITUDE,
                              double LONGITUDE,
                              String ADDRESS,
                              String STATE,
                              String COMMENT,
                              String IMAGE_FILE_NAME) {
        this.ID = 0;
        this.ID_S = -1;
        this.ID_USER = ID_USER;
        this.ID_BILLBOARD_FACE_ORDER = ID_BILLBOARD_FACE_ORDER;
        this.LATITUDE = LATITUDE;
        this.LONGITUDE = LONGITUDE;
        this.ADDRESS = ADDRESS;
        this.STATE = STATE;
        this.COMMENT = COMMENT;
        this.IMAGE_FILE_NAME = IMAGE_FILE_NAME;
        this.HAS_BEEN_SENT = 0;
        this.HAS_IMAGE_BEEN_SENT = 0;
    }

    /**
     * ID is not a parameter and stays 0, so two records built from the same arguments are equal
     * until setID gives one of them another ID.
     */
    public UserBillboardOrder(int ID_S, int ID_USER, int ID_BILLBOARD_FACE_ORDER, double LATITUDE, double LONGITUDE, String ADDRESS, String STATE, String COMMENT, String IMAGE_FILE_NAME, int HAS_BEEN_SENT, int HAS_IMAGE_BEEN_SENT) {
        this.ID_S = ID_S;
        this.ID_USER = ID_USER;
        this.ID_BILLBOARD_FACE_ORDER = ID_BILLBOARD_FACE_ORDER;
        this.LATITUDE = LATITUDE;
        this.LONGITUDE = LONGITUDE;
        this.ADDRESS = ADDRESS;
        this.STATE = STATE;
        this.COMMENT = COMMENT;
        this.IMAGE_FILE_NAME = IMAGE_FILE_NAME;
        this.HAS_BEEN_SENT = HAS_BEEN_SENT;
        this.HAS_IMAGE_BEEN_SENT = HAS_IMAGE_BEEN_SENT;
    }

    public int getID_S() {
        return ID_S;
    }

    public void setID_S(int ID_S) {
        this.ID_S = ID_S;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID_USER() {
        return ID_USER;
    }

    public void setID_USER(int ID_USER) {
        this.ID_USER = ID_USER;
    }

    public int getID_BILLBOARD_FACE_ORDER() {
        return ID_BILLBOARD_FACE_ORDER;
    }

    public void setID_BILLBOARD_FACE_ORDER(int ID_BILLBOARD_FACE_ORDER) {
        this.ID_BILLBOARD_FACE_ORDER = ID_BILLBOARD_FACE_ORDER;
    }

    public double getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(double LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public double getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(double LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
    }

    public String getCOMMENT() {
        return COMMENT;
    }

    public void setCOMMENT(String COMMENT) {
        this.COMMENT = COMMENT;
    }

    public String getIMAGE_FILE_NAME() {
        return IMAGE_FILE_NAME;
    }

    public void setIMAGE_FILE_NAME(String IMAGE_FILE_NAME) {
        this.IMAGE_FILE_NAME = IMAGE_FILE_NAME;
    }

    public int getHAS_BEEN_SENT() {
        return HAS_BEEN_SENT;
    }

    public void setHAS_BEEN_SENT(int HAS_BEEN_SENT) {
        this.HAS_BEEN_SENT = HAS_BEEN_SENT;
    }

    public int getHAS_IMAGE_BEEN_SENT() {
        return HAS_IMAGE_BEEN_SENT;
    }

    public void setHAS_IMAGE_BEEN_SENT(int HAS_IMAGE_BEEN_SENT) {
        this.HAS_IMAGE_BEEN_SENT = HAS_IMAGE_BEEN_SENT;
    }

    /**
     * Debug text listing all twelve fields, with only the four strings quoted.
     */
    @Override
    public String toString() {
        return "UserBillboardOrder{" +
                "ID=" + ID +
                ", ID_S=" + ID_S +
                ", ID_USER=" + ID_USER +
                ", ID_BILLBOARD_FACE_ORDER=" + ID_BILLBOARD_FACE_ORDER +
                ", LATITUDE=" + LATITUDE +
                ", LONGITUDE=" + LONGITUDE +
                ", ADDRESS='" + ADDRESS + '\'' +
                ", STATE='" + STATE + '\'' +
                ", COMMENT='" + COMMENT + '\'' +
                ", IMAGE_FILE_NAME='" + IMAGE_FILE_NAME + '\'' +
                ", HAS_BEEN_SENT=" + HAS_BEEN_SENT +
                ", HAS_IMAGE_BEEN_SENT=" + HAS_IMAGE_BEEN_SENT +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBillboardOrder that = (UserBillboardOrder) o;
        // Double.compare is used for the coordinates, so NaN equals NaN and 0.0 differs from -0.0,
        // matching how Double hashes in hashCode. ADDRESS, STATE, COMMENT and IMAGE_FILE_NAME must
        // be non-null on this instance.
        return ID == that.ID && ID_S == that.ID_S && ID_USER == that.ID_USER && ID_BILLBOARD_FACE_ORDER == that.ID_BILLBOARD_FACE_ORDER && Double.compare(that.LATITUDE, LATITUDE) == 0 && Double.compare(that.LONGITUDE, LONGITUDE) == 0 && HAS_BEEN_SENT == that.HAS_BEEN_SENT && HAS_IMAGE_BEEN_SENT == that.HAS_IMAGE_BEEN_SENT && ADDRESS.equals(that.ADDRESS) && STATE.equals(that.STATE) && COMMENT.equals(that.COMMENT) && IMAGE_FILE_NAME.equals(that.IMAGE_FILE_NAME);
    }

    @Override
    public int hashCode() {
        // Boxes every field, the two doubles included, so the hash agrees with the Double.compare
        // checks in equals.
        return Objects.hash(ID, ID_S, ID_USER, ID_BILLBOARD_FACE_ORDER, LATITUDE, LONGITUDE, ADDRESS, STATE, COMMENT, IMAGE_FILE_NAME, HAS_BEEN_SENT, HAS_IMAGE_BEEN_SENT);
    }
}
