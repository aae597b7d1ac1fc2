/*
 * Stores inventory sessions and their per-face photo records in the shared Room database and
 * decides which inventory of a billboard still needs photos. Faces are saved through
 * saveAssignmentFace, which won't replace a record holding an unsent photo on disk. Records are
 * later listed as pending and marked sent. getOpenAssignmentForBillboard groups a billboard's face
 * records by inventory and uses isCompleted to find the first group with an unfinished face.
 */
package com.dalrora.dalrora_mp.data.repository;

import android.app.Application;

import com.dalrora.dalrora_mp.data.local.InventoryDAO;
import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.data.model.InventoryAssignment;
import com.dalrora.dalrora_mp.data.model.InventoryFaceRecord;
import com.dalrora.dalrora_mp.data.model.InventoryInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InventoryRepository {

    private final InventoryDAO inventoryDAO;

    public InventoryRepository(Application application) {
        RoomDatabase database = RoomDatabase.getDatabase(application);
        inventoryDAO = database.inventoryDAO();
    }

    /**
     * Upserts by ID: inserts when no instance has this ID, otherwise overwrites the stored one
     * with the argument.
     */
    public void ensureInstance(InventoryInstance instance) {
        InventoryInstance existing = inventoryDAO.getInstance(instance.getId());
        if (existing == null) {
            inventoryDAO.insertInstance(instance);
        } else {
            inventoryDAO.updateInstance(instance);
        }
    }

    public List<InventoryFaceRecord> getAllRecords(int inventoryId) {
        return inventoryDAO.getAllRecords(inventoryId);
    }
    public InventoryFaceRecord getFaceRecord(int recordId) {
        return inventoryDAO.getFaceRecord(recordId);
    }

    /**
     * The save is skipped when the stored record is unsent and its photo path names an existing
     * file, so a captured photo awaiting upload is not overwritten. A sent record, a missing file
     * or no stored record lets the save proceed.
     */
    public void saveAssignmentFace(InventoryFaceRecord record) {
        InventoryFaceRecord existingRecord = getFaceRecord(record.getId());
        if (existingRecord != null
                && existingRecord.getHasBeenSent() == 0
                && existingRecord.getPhotoPath() != null
                && new File(existingRecord.getPhotoPath()).isFile()) {
            return;
        }
        inventoryDAO.saveFaceRecord(record);
    }

    /**
     * Returns the first inventory with a face lacking a completed photo, together with all of its
     * faces. Returns null when every group is complete. The records are grouped by inventory ID,
     * lowest first, since any change of ID closes the current group.
     */
    public InventoryAssignment getOpenAssignmentForBillboard(int billboardId) {
        List<InventoryFaceRecord> records = inventoryDAO.getFaceRecordsForBillboard(billboardId);
        // The query orders by face number only; this stable sort keeps that order in each group.
        Collections.sort(records, (a, b) -> Integer.compare(a.getInventoryId(), b.getInventoryId()));
        // Starting at -1 makes the first record open a group whenever its inventory ID is not -1.
        int currentInventoryId = -1;
        InventoryInstance currentInstance = null;
        List<InventoryAssignment.Face> currentFaces = new ArrayList<>();

        for (InventoryFaceRecord record : records) {
            if (currentInventoryId != record.getInventoryId()) {
                // On the first group change the list is empty and the instance null, so this check
                // returns false and scanning goes on.
                if (hasIncompleteFace(currentFaces, currentInstance)) {
                    return new InventoryAssignment(currentInstance, currentFaces);
                }
                currentInventoryId = record.getInventoryId();
                currentInstance = inventoryDAO.getInstance(currentInventoryId);
                currentFaces = new ArrayList<>();
            }

            // Faces of an inventory with no stored instance are not collected, and such a group is
            // never returned.
            if (currentInstance != null) {
                currentFaces.add(new InventoryAssignment.Face(
                        record.getId(),
                        record.getBillboardId(),
                        record.getFaceId(),
                        record.getFaceNumber()
                ));
            }
        }

        // The last group has no following ID change, so it is checked here.
        return hasIncompleteFace(currentFaces, currentInstance)
                ? new InventoryAssignment(currentInstance, currentFaces)
                : null;
    }

    /**
     * Each face is re-read from the DAO by its record ID, so completion reflects the stored state
     * rather than the record seen in the loop.
     */
    private boolean hasIncompleteFace(List<InventoryAssignment.Face> faces, InventoryInstance instance) {
        if (instance == null || faces.isEmpty()) return false;
        for (InventoryAssignment.Face face : faces) {
            InventoryFaceRecord record = getFaceRecord(face.getInventoryFaceId());
            if (!isCompleted(record)) return true;
        }
        return false;
    }

    /**
     * A record is complete when it has a non-empty photo path and either a sent flag of 1 or a
     * file at that path. For example, sent 1 with the file deleted still counts, while sent 0 with
     * no file does not.
     */
    public static boolean isCompleted(InventoryFaceRecord record) {
        return record != null
                && record.getPhotoPath() != null
                && !record.getPhotoPath().isEmpty()
                && (record.getHasBeenSent() == 1 || new File(record.getPhotoPath()).isFile());
    }
    public void saveFaceRecord(InventoryFaceRecord record) {
        inventoryDAO.saveFaceRecord(record);
    }

    public List<InventoryFaceRecord> getPendingFaceRecords() {
        return inventoryDAO.getPendingFaceRecords();
    }

    public void markFaceRecordSent(int recordId) {
        inventoryDAO.markFaceRecordSent(recordId);
    }

    public boolean doesExist(int inventoryId) {
        return inventoryDAO.getInstance(inventoryId) != null;
    }

    public void deleteAll() {
        inventoryDAO.deleteAllRecords();
        inventoryDAO.deleteAllInventory();
    }

    public InventoryInstance getLastInventoryInstance(){
        return inventoryDAO.getLastInventoryInstance();
    }



    public int getCountInventoryRecords(int ID){
        return inventoryDAO.getCountInventoryRecords(ID);
    }

    public int getCountPendingInventoryRecords(int ID){
        return inventoryDAO.getCountPendingInventoryRecords(ID);
    }

    public int getCountScannedInventoryRecords(int ID){
        return inventoryDAO.getCountScannedInventoryRecords(ID);
    }



    public void delete(InventoryFaceRecord record) {
        inventoryDAO.delete(record);
    }
}
