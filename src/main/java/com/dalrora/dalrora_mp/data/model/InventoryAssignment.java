/*
 * Pairs one inventory instance with the faces assigned to it. The constructor copies the given
 * list and wraps the copy as unmodifiable. As a result, later changes to the caller's list do not
 * show here, and callers of getFaces cannot add or remove faces. A null list throws
 * NullPointerException from the ArrayList copy.
 */
package com.dalrora.dalrora_mp.data.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InventoryAssignment {

    private final InventoryInstance instance;
    private final List<Face> faces;

    public InventoryAssignment(InventoryInstance instance, List<Face> faces) {
        this.instance = instance;
        this.faces = Collections.unmodifiableList(new ArrayList<Face>(faces));
    }

    public InventoryInstance getInstance() {
        return instance;
    }

    public List<Face> getFaces() {
        return faces;
    }

    /**
     * Immutable record of one assigned face: the inventory-face row ID, the billboard ID, the face
     * ID and the face number, all fixed at construction.
     */
    public static final class Face {

        private final int inventoryFaceId;
        private final int billboardId;
        private final int faceId;
        private final int faceNumber;

        public Face(int inventoryFaceId, int billboardId, int faceId, int faceNumber) {
            this.inventoryFaceId = inventoryFaceId;
            this.billboardId = billboardId;
            this.faceId = faceId;
            this.faceNumber = faceNumber;
        }

        public int getInventoryFaceId() {
            return inventoryFaceId;
        }
        public int getFaceNumber() {
            return faceNumber;
        }
        public int getBillboardId() {
            return billboardId;
        }
        public int getFaceId() {
            return faceId;
        }


    }
}
