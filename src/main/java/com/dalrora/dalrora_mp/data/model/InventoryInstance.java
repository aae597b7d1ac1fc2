/*
 * Immutable description of one inventory round: its ID, description, and starting and ending
 * dates, with the dates kept as unparsed Strings. It has no setters, and it is the instance that
 * InventoryAssignment pairs with a list of faces.
 */
package com.dalrora.dalrora_mp.data.model;

public class InventoryInstance {

    private final int id;
    private final String description;
    private final String startingDate;
    private final String endingDate;

    public InventoryInstance(int id, String description, String startingDate, String endingDate) {
        this.id = id;
        this.description = description;
        this.startingDate = startingDate;
        this.endingDate = endingDate;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getStartingDate() {
        return startingDate;
    }

    public String getEndingDate() {
        return endingDate;

    }
}
