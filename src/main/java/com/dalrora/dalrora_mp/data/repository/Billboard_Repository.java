/*
 * Serves billboards from the shared Room database, keyed by a String codification, and orders an
 * in-memory list by distance from a point. Filter queries narrow by billboard order, wilaya and
 * commune and return BillboardWithStatus rows. getClosestByLatLng then sorts such rows nearest
 * first, keeping only those within a radius. Update fetches the stored billboard by codification
 * and writes only when it differs by equals.
 */
package com.dalrora.dalrora_mp.data.repository;

import android.app.Application;

import com.dalrora.dalrora_mp.data.local.BillboardDAO;
import com.dalrora.dalrora_mp.data.local.RoomDatabase;
import com.dalrora.dalrora_mp.data.model.Billboard;
import com.dalrora.dalrora_mp.data.model.BillboardWithStatus;

import java.util.ArrayList;
import java.util.List;

public class Billboard_Repository {

    public BillboardDAO billboardDAO;
    Application app;

    public Billboard_Repository(Application application) {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        billboardDAO = db.billboardDAO();
        app = application;
    }

    public List<Billboard> getAll() {
        return billboardDAO.getAll();
    }

    public List<BillboardWithStatus> getFiltered() {
        return billboardDAO.getFiltered();
    }

    public List<BillboardWithStatus> getAllByBillboardOrder(int id_billboard_order) {
        return billboardDAO.getAllByBillboardOrder(id_billboard_order);
    }

    public List<BillboardWithStatus> getAllByBillboardOrderWilaya(int id_billboard_order, int wilaya_id) {
        return billboardDAO.getAllByBillboardOrderWilaya(id_billboard_order, wilaya_id);
    }

    public List<BillboardWithStatus> getAllByBillboardOrderWilayaCommune(int id_billboard_order, int wilaya_id, String commune) {
        return billboardDAO.getAllByBillboardOrderWilayaCommune(id_billboard_order, wilaya_id, commune);
    }

    /**
     * Each call finds the nearest remaining billboard, keeps it when it is within radius, removes
     * it from the passed list and recurses on the rest. Results therefore come out in ascending
     * distance, and the caller's list ends empty. radius is compared directly with
     * Billboard.distance, so it must be in the same unit.
     */
    public List<BillboardWithStatus> getClosestByLatLng(double lat, double lng, List<BillboardWithStatus> billboards, int radius) {
        List<BillboardWithStatus> result = new ArrayList<>();
        if (billboards.size() == 0) {
            return result;
        } else {
            int lastIndex = billboards.size() - 1;
            BillboardWithStatus closest = billboards.get(lastIndex);
            // Scans from the last element down, and the strict less-than keeps the earlier-seen,
            // higher-index billboard on ties.
            for (int i = lastIndex; i >= 0; i -= 1) {
                BillboardWithStatus current = billboards.get(i);
                double distance_from_closest = Billboard.distance(closest.billboard.getLatitude(), closest.billboard.getLongitude(), lat, lng);
                double distance_from_current = Billboard.distance(current.billboard.getLatitude(), current.billboard.getLongitude(), lat, lng);

                // Both distance labels are rewritten on every pass. Values under 1 are multiplied
                // by 1000 and shown in m, so 0.3456 gives 345.60 m, while 2.5 gives 2.50 Km.
                current.billboard.setDistance(distance_from_current < 1 ? String.format("%.2f", distance_from_current * 1000) + " m" : String.format("%.2f", distance_from_current) + " Km");
                closest.billboard.setDistance(distance_from_closest < 1 ? String.format("%.2f", distance_from_closest* 1000) + " m" : String.format("%.2f", distance_from_closest) + " Km");

                if (distance_from_current < distance_from_closest)
                    closest = current;

            }
            double distance = Billboard.distance(closest.billboard.getLatitude(), closest.billboard.getLongitude(), lat, lng);
            if (distance <= radius)
                result.add(closest);
            // Each removal shrinks the list by one, which ends the recursion at the empty-list
            // case.
            billboards.remove(closest);
            result.addAll(getClosestByLatLng(lat, lng, billboards, radius));
        }
        return result;

    }

    public List<Billboard> search(String searchText) {
        return billboardDAO.search(searchText);
    }

    public Billboard getByID(String codification) {
        return billboardDAO.getByID(codification);
    }

    public List<Integer> getAllWilayaByOrder(int id_billboard_order) {
        return billboardDAO.getAllWilayaByOrder(id_billboard_order);
    }

    public List<Integer> getAllWilaya() {
        return billboardDAO.getAllWilaya();
    }

    public List<String> getAllCommuneByOrderWilaya(int order, int wilaya) {
        return billboardDAO.getAllCommuneByOrderWilaya(order, wilaya);
    }

    /**
     * Both overloads test for a stored row with the codification; this one reads the codification
     * from the argument.
     */
    public boolean doesExist(Billboard billboard) {
        return billboardDAO.getByID(billboard.getCodification()) != null;
    }

    public boolean doesExist(String codification) {
        return billboardDAO.getByID(codification) != null;
    }

    public void insert(Billboard billboard) {
        billboardDAO.insert(billboard);
    }

    public void update(Billboard billboard) {
        Billboard source = getByID(billboard.getCodification());
        if (!billboard.equals(source))
            billboardDAO.update(billboard);
    }


    public void delete(Billboard billboard) {
        billboardDAO.delete(billboard.getCodification());
    }

    public void deleteAll() {
        billboardDAO.delete();
    }

}
