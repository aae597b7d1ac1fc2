/*
 * Tracks which photos a campaign still needs. Map keys are required ids, a null value means no
 * photo yet, and nbr_photos counts the non-null values as they change.
 */
package com.dalrora.dalrora_mp.Classes;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class CampaignPhotoCount {
    private final int id_billboardOrder;
    private final String campaign_description;
    private int nbr_photos;

    private HashMap<Integer, Bitmap> hashMap;

    /**
     * nbr_photos starts at 0 even if the given map already holds bitmaps.
     */
    public CampaignPhotoCount(int id_billboardOrder, String campaign_description, HashMap<Integer, Bitmap> hashMap) {
        this.id_billboardOrder = id_billboardOrder;
        this.campaign_description = campaign_description;
        this.hashMap = hashMap;
    }

    public void setBitmapByID_BFO(int id, Bitmap bitmap) {

        // Counts only null-to-bitmap and bitmap-to-null changes: on {5: null}, setting a bitmap
        // gives 1, replacing it keeps 1, and clearing it gives 0.
        if (hashMap.get(id) == null && bitmap != null) {
            this.nbr_photos++;

        } else if (hashMap.get(id) != null && bitmap == null) {
            this.nbr_photos--;


        }

        hashMap.put(id, bitmap);

    }

    public int getId_billboardOrder() {
        return id_billboardOrder;
    }

    public int getTotalRequiredPhotos() {
        return hashMap.size();
    }

    public String getCampaign_description() {
        return campaign_description;
    }

    public int getNbr_photos() {
        return nbr_photos;
    }

    public HashMap<Integer, Bitmap> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<Integer, Bitmap> hashMap) {
        this.hashMap = hashMap;
    }

    public boolean isSatisfied() {
        // An empty map counts as satisfied.
        for (Map.Entry<Integer, Bitmap> integerBitmapEntry : hashMap.entrySet()) {
            if (integerBitmapEntry.getValue() == null) return false;
        }
        return true;
    }
}
