/*
 * Plain mutable record of an order: its ID, a client key, a description, and start and end dates
 * kept as strings. Equality and hashing run over all five values.
 */
package com.dalrora.dalrora_mp.Classes;

import java.util.Objects;

public class BillboardOrder {
    private int ID;
    private int ID_CLIENT;
    private String DESCRIPTION;
    /**
     * Dates stay as raw strings; nothing here parses them or checks that the start comes before
     * the end, and equals compares them as text.
     */
    private String STARTING_DATE;
    private String ENDING_DATE;

    public BillboardOrder(int ID,
                          int ID_CLIENT,
                          String DESCRIPTION,
                          String STARTING_DATE,
                          String ENDING_DATE) {
        this.ID = ID;
        this.ID_CLIENT = ID_CLIENT;
        this.DESCRIPTION = DESCRIPTION;
        this.STARTING_DATE = STARTING_DATE;
        this.ENDING_DATE = ENDING_DATE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getID_CLIENT() {
        return ID_CLIENT;
    }

    public void setID_CLIENT(int ID_CLIENT) {
        this.ID_CLIENT = ID_CLIENT;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    public void setDESCRIPTION(String DESCRIPTION) {
        this.DESCRIPTION = DESCRIPTION;
    }

    public String getSTARTING_DATE() {
        return STARTING_DATE;
    }

    public void setSTARTING_DATE(String STARTING_DATE) {
        this.STARTING_DATE = STARTING_DATE;
    }

    public String getENDING_DATE() {
        return ENDING_DATE;
    }

    public void setENDING_DATE(String ENDING_DATE) {
        this.ENDING_DATE = ENDING_DATE;
    }

    @Override
    public String toString() {
        // Only the two date values are quoted in this text.
        return "BillboardOrder{" +
                "ID=" + ID +
                ", ID_CLIENT=" + ID_CLIENT +
                ", DESCRIPTION=" + DESCRIPTION +
                ", STARTING_DATE='" + STARTING_DATE + '\'' +
                ", ENDING_DATE='" + ENDING_DATE + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BillboardOrder that = (BillboardOrder) o;
        // Every field counts; the three strings are compared with equals on this instance's
        // values, so DESCRIPTION, STARTING_DATE and ENDING_DATE must be non-null here.
        return ID == that.ID && ID_CLIENT == that.ID_CLIENT && DESCRIPTION.equals(that.DESCRIPTION) && STARTING_DATE.equals(that.STARTING_DATE) && ENDING_DATE.equals(that.ENDING_DATE);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal orders hash alike; Objects.hash accepts
        // null strings.
        return Objects.hash(ID, ID_CLIENT, DESCRIPTION, STARTING_DATE, ENDING_DATE);
    }
}
