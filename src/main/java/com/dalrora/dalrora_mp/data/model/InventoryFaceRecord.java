/*
 * Holds one face's inventory result: five IDs fixed at construction, plus a state, address,
 * comment, position, photo path and sent flag. The observed values change only through updateData,
 * which replaces all six together and resets hasBeenSent to 0. Any edit therefore marks the record
 * as needing to be sent again. There are no individual setters, so a partial update has to pass
 * the unchanged values back in.
 */
package com.dalrora.dalrora_mp.data.model;

public class InventoryFaceRecord {

    private final int id;
    private final int inventoryId;
    private final int billboardId;
    private final int faceId;
    private final int faceNumber;
    private String state;
    private String address;
    private String comment;
    private double latitude;
    private double longitude;
    private String photoPath;
    /**
     * An int used as a flag. The constructor accepts any value, and updateData is the only place
     * it changes, always to 0.
     */
    private int hasBeenSent;

    public InventoryFaceRecord(int id, int inventoryId, int billboardId, int faceId, int faceNumber, String state, String address, String comment, double latitude, double longitude, String photoPath, int hasBeenSent) {
        this.id = id;
        this.inventoryId = inventoryId;
        this.billboardId = billboardId;
        this.faceId = faceId;
        this.faceNumber = faceNumber;
        this.state = state;
        this.address = address;
        this.comment = comment;
        this.latitude = latitude;
        this.longitude = longitude;
        this.photoPath = photoPath;
        this.hasBeenSent = hasBeenSent;
    }

    public int getId() {
        return id;
    }

    public int getInventoryId() {
        return inventoryId;
    }

    public int getBillboardId() {
        return billboardId;
    }

    public int getFaceNumber() {
        return faceNumber;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getComment() {
        return comment;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getHasBeenSent() {
        return hasBeenSent;
    }

    public int getFaceId() {
        return faceId;
    }

    /**
     * latitude and longitude are boxed Doubles unboxed into double fields. A null for either
     * throws NullPointerException after state, address and comment have already been replaced.
     */
    public void updateData(String state, String address, String comment, Double latitude, Double longitude, String photoPath) {
        this.state=state;
        this.address=address;
        this.comment=comment;
        this.latitude=latitude;
        this.longitude=longitude;
        this.photoPath=photoPath;
        this.hasBeenSent=0;
    }
}
