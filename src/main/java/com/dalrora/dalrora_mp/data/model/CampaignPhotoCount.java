/*
 * Tracks photo collection for one billboard order. The map ties each integer ID to a Bitmap, with
 * null standing for a photo still missing. nbr_photos counts the non-null entries, but only
 * setBitmapByID_BFO keeps it current. The constructor starts it at 0 whatever the given map holds,
 * and setHashMap swaps the map without recounting.
 */
package com.dalrora.dalrora_mp.data.model;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class CampaignPhotoCount {
    private final int id_billboardOrder;
    private final String campaign_description;
    private int nbr_photos;
    private HashMap<Integer,Bitmap> hashMap;

    public CampaignPhotoCount(int id_billboardOrder, String campaign_description, HashMap<Integer,Bitmap> hashMap) {
        this.id_billboardOrder = id_billboardOrder;
        this.campaign_description = campaign_description;
        this.hashMap = hashMap;

    }

    public void setBitmapByID_BFO(int id, Bitmap bitmap){
        // Counts only transitions. With map {1=null, 2=null}, setting 1 to a bitmap gives 1,
        // replacing that bitmap keeps 1, and setting 1 to null gives 0. A new ID with a null
        // bitmap adds a key, which raises getTotalRequiredPhotos but not the count.
        if(hashMap.get(id)==null && bitmap!=null){
            nbr_photos++;
        }else if(hashMap.get(id)!=null && bitmap==null){
            nbr_photos--;
        }
        hashMap.put(id,bitmap);
    }

    public int getId_billboardOrder() {
        return id_billboardOrder;
    }

    public int getTotalRequiredPhotos(){return hashMap.size();}
    public String getCampaign_description() {
        return campaign_description;
    }

    public int getNbr_photos() {
        return nbr_photos;
    }

    public HashMap<Integer,Bitmap> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<Integer,Bitmap> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Checks the map itself rather than nbr_photos; an empty map counts as satisfied.
     */
    public boolean isSatisfied(){
        for(Map.Entry<Integer,Bitmap> entry: hashMap.entrySet()){
            if(entry.getValue()==null){
                return false;
            }
        }
        return true;
    }
}
