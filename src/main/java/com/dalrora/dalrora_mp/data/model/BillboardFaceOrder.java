/*
 * Links one numbered face of a billboard to a billboard order, using the two foreign IDs plus the
 * row's own ID, all plain ints. equals and hashCode use all four values, so two rows naming the
 * same order, billboard and face still differ when their own IDs differ. Every field can be
 * changed through its setter, which also changes the hash code. An instance altered while it sits
 * in a hash set, or serves as a map key, will no longer be found there.
 */
package com.dalrora.dalrora_mp.data.model;

import java.util.Objects;

public class BillboardFaceOrder {

    private int ID;
    private int ID_BILLBOARD_ORDER;
    private int ID_BILLBOARD;
    private int FACE_NUMBER;

    public BillboardFaceOrder(int ID, int ID_BILLBOARD_ORDER, int ID_BILLBOARD, int FACE_NUMBER) {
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

    @Override
    public String toString() {
        return "BillboardFaceOrder{" +
                "ID='" + ID + '\'' +
                ", ID_BILLBOARD_ORDER='" + ID_BILLBOARD_ORDER + '\'' +
                ", ID_BILLBOARD=" + ID_BILLBOARD +
                ", FACE_NUMBER=" + FACE_NUMBER +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BillboardFaceOrder that = (BillboardFaceOrder) o;
        // All four values are primitive ints, so this comparison cannot throw.
        return ID == that.ID &&
                ID_BILLBOARD_ORDER == that.ID_BILLBOARD_ORDER &&
                FACE_NUMBER == that.FACE_NUMBER &&
                ID_BILLBOARD == that.ID_BILLBOARD;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, ID_BILLBOARD_ORDER, ID_BILLBOARD, FACE_NUMBER);
    }
}
