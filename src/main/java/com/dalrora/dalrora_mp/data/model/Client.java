package com.dalrora.dalrora_mp.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * A client of the billboard orders. Both fields take part in equals and hashCode, so sync rewrites
 * a client whose description changed.
 */
@Entity
public class Client {
    @PrimaryKey
    private int ID;
    @NonNull
    private String DESCRIPTION;

    public Client(int ID, @NonNull String DESCRIPTION) {
        this.ID = ID;
        this.DESCRIPTION = DESCRIPTION;
    }

    public int getID() {
        return ID;
    }

    @NonNull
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
