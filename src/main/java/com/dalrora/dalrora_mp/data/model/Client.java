package com.dalrora.dalrora_mp.data.model;

import java.util.Objects;

/**
 * A client of the billboard orders. Both fields take part in equals and hashCode, so sync rewrites
 * a client whose description changed.
 */
public class Client {
    private int ID;
    private String DESCRIPTION;

    public Client(int ID, String DESCRIPTION) {
        this.ID = ID;
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getID() {
        return ID;
    }

    public String getDESCRIPTION() {
        return DESCRIPTION;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Client that = (Client) o;
        return ID == that.ID &&
                Objects.equals(DESCRIPTION, that.DESCRIPTION);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, DESCRIPTION);
    }
}
