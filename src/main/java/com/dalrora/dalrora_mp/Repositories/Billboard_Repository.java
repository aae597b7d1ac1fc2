/*
 * Gives callers access to stored billboards, keyed by a string codification rather than an integer
 * ID. Most methods pass straight to the DAO: filters by order, wilaya and commune, a text search,
 * and lists of wilaya numbers or commune names. getClosestByLatLng works in memory instead, on a
 * list the caller supplies, labelling each billboard with its distance from a point and keeping
 * those within a radius. update checks the stored row, read through DriverClass's repository,
 * before writing.
 */
package com.dalrora.dalrora_mp.Repositories;

import android.app.Application;

import com.dalrora.dalrora_mp.Classes.Billboard;
import com.dalrora.dalrora_mp.DriverClass;
import com.dalrora.dalrora_mp.RDB.BillboardDAO;
import com.dalrora.dalrora_mp.RDB.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public class Billboard_Repository
{
    public BillboardDAO billboardDAO;
    Application app;

    public Billboard_Repository(Application application)
    {
        RoomDatabase db = RoomDatabase.getDatabase(application);
        this.billboardDAO = db.billboardDAO();
        this.app = application;
    }

    public List<Billboard> getAll(){return this.billboardDAO.getAll();}

    public List<Billboard> getAllByBillboardOrder(int ID_BILLBOARD_ORDER){return this.billboardDAO.getAllByBillboardOrder(ID_BILLBOARD_ORDER);}

    public List<Billboard> getAllByBillboardOrderWilaya(int ID_BILLBOARD_ORDER,int wilaya) {return this.billboardDAO.getAllByBillboardOrderWilaya(ID_BILLBOARD_ORDER,wilaya);}

    public List<Billboard> getAllByBillboardOrderWilayaCommune(int ID_BILLBOARD_ORDER,int wilaya, String commune){return this.billboardDAO.getAllByBillboardOrderWilayaCommune(ID_BILLBOARD_ORDER,wilaya,commune);}

    // Recursively picks the nearest billboard, keeps it if within the radius, and repeats on the rest (consumes the list)
    public List<Billboard> getClosestByLatLng(double lat, double lng, List<Billboard> billboards, int radius)
    {
        // Starts empty, so an empty input list returns an empty result and ends the recursion.
        List<Billboard> closest_billboards = new ArrayList<>();
        if(billboards.size() != 0)
        {
            // The scan starts from the last element, so on equal distances the later-indexed
            // billboard stays chosen because the test uses a strict less-than.
            Billboard closest = billboards.get(billboards.size() - 1);
            for (int i = billboards.size() - 1; i >= 0; i--)
            {
                Billboard current = billboards.get(i);
                double distance_from_closest = Billboard.distance(closest.getLatitude(), closest.getLongitude(), lat, lng);
                double distance_from_current = Billboard.distance(current.getLatitude(), current.getLongitude(), lat, lng);
                // Billboard.distance is read as kilometres: 0.4567 becomes "456.70 m" and 2.5
                // becomes "2.50 Km", with the decimal mark set by the default locale.
                current.setDistance(distance_from_current < 1 ? String.format("%.2f", distance_from_current * 1000) + " m" : String.format("%.2f", distance_from_current) + " Km");
                closest.setDistance(distance_from_closest < 1 ? String.format("%.2f", distance_from_closest * 1000) + " m" : String.format("%.2f", distance_from_closest) + " Km");
                if (distance_from_current < distance_from_closest) closest = current;
            }
            // The winner's distance is computed again for the radius test, which uses the same
            // unit as Billboard.distance, so a radius of 3 keeps billboards within 3.
            double distance_from_closest = Billboard.distance(closest.getLatitude(), closest.getLongitude(), lat, lng);
            // A billboard outside the radius is still removed below, so it is dropped from the
            // caller's list as well.
            if( distance_from_closest <= radius) closest_billboards.add(closest);
            // Each call takes one element out of the list the caller passed in, so the list is
            // empty afterwards and the recursion depth equals its starting size.
            billboards.remove(closest);
            // Because each level takes the nearest remaining billboard, the result is ordered
            // nearest first.
            closest_billboards.addAll(getClosestByLatLng(lat, lng, billboards, radius));
        }
        return closest_billboards;
    }

    public List<Billboard> search(String searchText)
    {
        return this.billboardDAO.search(searchText);
    }

    public Billboard getByID(String CODIFICATION){return this.billboardDAO.getByID(CODIFICATION);}

    public List<Integer> getAllWilayaByOrder(int ID_BILLBOARD_ORDER){return this.billboardDAO.getAllWilayaByOrder(ID_BILLBOARD_ORDER);}

    public List<Integer> getAllWilaya(){return this.billboardDAO.getAllWilaya();}

    public List<String> getAllCommuneByOrderWilaya(int ID_BILLBOARD_ORDER,int wilaya){return this.billboardDAO.getAllCommuneByOrderWilaya(ID_BILLBOARD_ORDER,wilaya);}

    /**
     * Both doesExist overloads check only whether the codification finds a row.
     */
    public boolean doesExist(Billboard billboard){return this.billboardDAO.getByID(billboard.getCodification()) != null;}

    public boolean doesExist(String CODIFICATION){return this.billboardDAO.getByID(CODIFICATION) != null;}

    public void insert(Billboard billboard){this.billboardDAO.insert(billboard);}

    public void update(Billboard billboard)
    {
        Billboard billboard1 = DriverClass.billboard_repository.getByID(billboard.getCodification());
        // The write is skipped when the stored billboard equals the incoming one.
        if (!billboard.equals(billboard1)) this.billboardDAO.update(billboard);
    }

    /**
     * Deletion is keyed by codification, so any billboard object carrying that code removes the
     * row.
     */
    public void delete(Billboard billboard){this.billboardDAO.delete(billboard.getCodification());}

    public void deleteAll(){this.billboardDAO.delete();}

}
