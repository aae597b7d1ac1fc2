/*
 * Plain mutable record of four values: its own ID, an integer order key, a string billboard key
 * and a face number. Equality and hashing cover all four.
 */
package com.dalrora.dalrora_mp.Classes;

import java.util.Objects;

public class BillboardFaceOrder {
    private int ID;
    private int ID_BILLBOARD_ORDER;
    private String ID_BILLBOARD;
    private int FACE_NUMBER;

    public BillboardFaceOrder(int ID,
                              int ID_BILLBOARD_ORDER,
                              String ID_BILLBOARD,
                              int FACE_NUMBER) {
        this.ID = ID;
        this.ID_BILLBOARD_ORDER = ID_BILLBOARD_ORDER;
        this.ID_BILLBOARD = ID_BILLBOARD;
        this.FACE_NUMBER = FACE_NUMBER;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID_BILLBOARD_ORDER() {
        return ID_BILLBOARD_ORDER;
    }

    public void setID_BILLBOARD_ORDER(int ID_BILLBOARD_ORDER) {
        this.ID_BILLBOARD_ORDER = ID_BILLBOARD_ORDER;
    }

    public String getID_BILLBOARD() {
        return ID_BILLBOARD;
    }

    public void setID_BILLBOARD(String ID_BILLBOARD) {
        this.ID_BILLBOARD = ID_BILLBOARD;
    }

    public int getFACE_NUMBER() {
        return FACE_NUMBER;
    }

    public void setFACE_NUMBER(int FACE_NUMBER) {
        this.FACE_NUMBER = FACE_NUMBER;
    }

    @Override
    public String toString() {
        // Debug text; the quote marks around ID_BILLBOARD_ORDER open before the value and close
        // after it, while ID_BILLBOARD is printed unquoted.
        return "BillboardFaceOrder{" +
                "ID='" + ID + '\'' +
                ", ID_BILLBOARD_ORDER='" + ID_BILLBOARD_ORDER +
                "', ID_BILLBOARD=" + ID_BILLBOARD +
                ", FACE_NUMBER=" + FACE_NUMBER +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BillboardFaceOrder that = (BillboardFaceOrder) o;
        // Every field takes part, so two records that differ only in FACE_NUMBER are distinct;
        // ID_BILLBOARD must be non-null on this instance.
        return ID == that.ID && ID_BILLBOARD_ORDER == that.ID_BILLBOARD_ORDER && FACE_NUMBER == that.FACE_NUMBER && ID_BILLBOARD.equals(that.ID_BILLBOARD);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects land in the same hash
        // bucket.
        return Objects.hash(ID, ID_BILLBOARD_ORDER, ID_BILLBOARD, FACE_NUMBER);
    }
}
