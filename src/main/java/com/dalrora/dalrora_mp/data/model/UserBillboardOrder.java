/*
 * Holds one user's report on one billboard face within an order: position, address, state,
 * comment, image file name and an int sent flag. The first constructor builds a new report with
 * ID_S set to -1 and HAS_BEEN_SENT set to 0. The second restores every value from the caller,
 * including ID_S and the flag. ID is never set by a constructor and stays 0 until setID. equals
 * and hashCode use the same eleven fields and leave out ID_BILLBOARD and FACE_NUMBER, so two
 * reports that differ only there are equal.
 */
package com.dalrora.dalrora_mp.data.model;

import java.util.Objects;

public class UserBillboardOrder {
    /**
     * Explicitly 0; no constructor assigns it, so only setID changes it.
     */
    private int ID = 0;
    /**
     * Set to -1 by the first constructor. The second constructor and setID_S can set any value,
     * including -1.
     */
    private int ID_S;
    private int ID_USER;
    private int ID_BILLBOARD;
    private int FACE_NUMBER;
    private int ID_BILLBOARD_FACE_ORDER;
    private double LATITUDE;
    private double LONGITUDE;
    private String ADDRESS;
    private String STATE;
    private String COMMENT;
    private String IMAGE_FILE_NAME;
    /**
     * An int used as a flag: 0 from the first constructor, otherwise whatever the caller passes.
     */
    private int HAS_BEEN_SENT;

    /**
     * The three int parameters after ID_USER come in the order face-order ID, billboard ID, face
     * number. This differs from the field order, and swapping them still compiles, so call sites
     * must keep this order.
     */
    public UserBillboardOrder(int ID_USER, int ID_BILLBOARD_FACE_ORDER,int ID_BILLBOARD,int FACE_NUMBER, double LATITUDE, double LONGITUDE, String ADDRESS, String STATE, String COMMENT, String IMAGE_FILE_NAME) {
        this.ID_S=-1;
        this.ID_USER = ID_USER;
        this.ID_BILLBOARD=ID_BILLBOARD;
        this.FACE_NUMBER=FACE_NUMBER;
        this.ID_BILLBOARD_FACE_ORDER = ID_BILLBOARD_FACE_ORDER;
        this.LATITUDE = LATITUDE;
        this.LONGITUDE = LONGITUDE;
        this.ADDRESS = ADDRESS;
        this.STATE = STATE;
        this.COMMENT = COMMENT;
        this.IMAGE_FILE_NAME = IMAGE_FILE_NAME;
        this.HAS_BEEN_SENT = 0;
    }

    /**
     * Same parameter order as the first constructor after ID_S, with the sent flag added last.
     */
    public UserBillboardOrder(int ID_S, int ID_USER, int ID_BILLBOARD_FACE_ORDER,int ID_BILLBOARD,int FACE_NUMBER, double LATITUDE, double LONGITUDE, String ADDRESS, String STATE, String COMMENT, String IMAGE_FILE_NAME,int has_been_sent) {
        this.ID_S=ID_S;
        this.ID_USER = ID_USER;
        this.ID_BILLBOARD_FACE_ORDER = ID_BILLBOARD_FACE_ORDER;
        this.ID_BILLBOARD = ID_BILLBOARD;
        this.FACE_NUMBER=FACE_NUMBER;
        this.LATITUDE = LATITUDE;
        this.LONGITUDE = LONGITUDE;
        this.ADDRESS = ADDRESS;
        this.STATE = STATE;
        this.COMMENT = COMMENT;
        this.IMAGE_FILE_NAME = IMAGE_FILE_NAME;
        this.HAS_BEEN_SENT = has_been_sent;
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

    public int getID_BILLBOARD() {
        return ID_BILLBOARD;
    }

    public void setID_BILLBOARD(int ID_BILLBOARD) {
        this.ID_BILLBOARD = ID_BILLBOARD;
    }

    public int getFACE_NUMBER() {
        return FACE_NUMBER;
    }

    public void setFACE_NUMBER(int FACE_NUMBER) {
        this.FACE_NUMBER = FACE_NUMBER;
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

    /**
     * The only way to change the sent flag after construction.
     */
    public void setHAS_BEEN_SENT(int HAS_BEEN_SENT) {
        this.HAS_BEEN_SENT = HAS_BEEN_SENT;
    }

    /**
     * Leaves out ID_BILLBOARD and FACE_NUMBER, the same two fields that equals ignores.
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
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserBillboardOrder that = (UserBillboardOrder) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching how
        // Objects.hash boxes the doubles in hashCode. The four strings are dereferenced on this
        // side, so they must be non-null here.
        return ID == that.ID &&
                ID_S == that.ID_S &&
                ID_USER == that.ID_USER &&
                ID_BILLBOARD_FACE_ORDER == that.ID_BILLBOARD_FACE_ORDER &&
                Double.compare(that.LATITUDE, LATITUDE) == 0 &&
                Double.compare(that.LONGITUDE, LONGITUDE) == 0 &&
                HAS_BEEN_SENT == that.HAS_BEEN_SENT &&
                ADDRESS.equals(that.ADDRESS) &&
                STATE.equals(that.STATE) &&
                COMMENT.equals(that.COMMENT) &&
                IMAGE_FILE_NAME.equals(that.IMAGE_FILE_NAME);
    }

    /**
     * Uses exactly the fields that equals compares. Changing any of them through a setter changes
     * the hash, and the object can then no longer be found in a hash set or map.
     */
    @Override
    public int hashCode() {
        return Objects.hash(ID, ID_S, ID_USER, ID_BILLBOARD_FACE_ORDER, LATITUDE, LONGITUDE, ADDRESS, STATE, COMMENT, IMAGE_FILE_NAME, HAS_BEEN_SENT);

    }
}
