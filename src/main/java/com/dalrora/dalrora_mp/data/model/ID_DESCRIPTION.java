package com.dalrora.dalrora_mp.data.model;

/**
 * One billboard order as the filter dialog lists it: its ID, its client's description and its own
 * description. The dialog adds an entry with ID -1 for "Aucune".
 */
public class ID_DESCRIPTION {
    private final int ID;
    private final String CLIENT_DESCRIPTION;
    private final String DESCRIPTION;

    public ID_DESCRIPTION(int ID, String CLIENT_DESCRIPTION, String DESCRIPTION) {
        this.ID = ID;
        this.CLIENT_DESCRIPTION = CLIENT_DESCRIPTION;
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getID() {
        return ID;
    }

    public String getClient_description() {
        return CLIENT_DESCRIPTION;
    }

    public String getDescription() {
        return DESCRIPTION;
    }
}
