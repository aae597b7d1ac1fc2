/*
 * Describes one billboard order placed by a client: the client ID, a description, and starting and
 * ending dates. The dates are kept as Strings exactly as given; nothing here parses, validates or
 * orders them, so any comparison between them is textual. equals and hashCode cover all five
 * fields.
 */
package com.dalrora.dalrora_mp.data.model;

import java.util.Objects;

public class BillboardOrder {
    private int ID;
    private int ID_CLIENT ;
    private String DESCRIPTION;
    /**
     * Stored as text with no enforced format, and no check that the start comes before the end
     * happens here.
     */
    private String STARTING_DATE;
    private String ENDING_DATE;

    public BillboardOrder(int ID, int ID_CLIENT, String DESCRIPTION, String STARTING_DATE, String ENDING_DATE) {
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

    public void setID_CLIENT(int ID_CLIENT)  {this.ID_CLIENT = ID_CLIENT; }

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
        // Calls equals on this object's three strings, so those must be non-null. The other
        // object's strings may be null, which gives false.
        return ID == that.ID &&
                ID_CLIENT == that.ID_CLIENT &&
                DESCRIPTION.equals(that.DESCRIPTION) &&
                STARTING_DATE.equals(that.STARTING_DATE) &&
                ENDING_DATE.equals(that.ENDING_DATE);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so hashing works even where equals needs non-null
        // strings.
        return Objects.hash(ID, ID_CLIENT, DESCRIPTION, STARTING_DATE, ENDING_DATE);
    }
}
