/*
 * Holds one billboard's identification, administrative location, size and type attributes,
 * coordinates, two membership flags and a distance text. The three constructors differ only in
 * whether coordinates and the two flags are supplied, and every one starts distance as an empty
 * string. Equality and hashing look only at Codification, so hash sets and maps treat two objects
 * with the same codification as one billboard even when their IDs or coordinates differ. The
 * static distance method works on plain coordinates and reads no instance state, and setDistance
 * is the only way the distance text changes after construction.
 */
package com.dalrora.dalrora_mp.data.model;

import java.util.Objects;

public class Billboard {

    private int ID;
    private String Codification;
    private String Region;
    private int Wilaya;
    private String Commune;
    private String Emplacement;
    /**
     * Stored as a String, separate from the numeric Format; nothing in this class derives one from
     * the other.
     */
    private String LxH;
    private float Format;
    private float Latitude;
    private float Longitude;
    private String Type;
    private String Zone;
    private String TType;
    /**
     * The face count is kept as a String and is never parsed here.
     */
    private String NBR_Faces;
    /**
     * Display text, not a number: it starts empty and changes only through setDistance.
     */
    private  String distance;
    private boolean in_inventory;
    private boolean in_order;

    /**
     * Leaves Latitude and Longitude at their default 0.0f, so a billboard built here sits at (0,
     * 0) until setLatitude and setLongitude are called; both flags start false.
     */
    public Billboard(int ID, String codification, String region, int wilaya, String commune, String emplacement, String lxH, float format, String type, String zone, String TType, String NBR_Faces) {
        this.ID = ID;
        Codification = codification;
        Region = region;
        Wilaya = wilaya;
        Commune = commune;
        Emplacement = emplacement;
        LxH = lxH;
        Format = format;
        Type = type;
        Zone = zone;
        this.TType = TType;
        this.NBR_Faces = NBR_Faces;
        this.distance = "";
        this.in_inventory=false;
        this.in_order=false;

    }

    /**
     * Same as the first constructor but with coordinates; both flags still start false.
     */
    public Billboard(int ID, String codification, String region, int wilaya, String commune, String emplacement, String lxH, float format, float latitude, float longitude, String type, String zone, String TType, String NBR_Faces) {
        this.ID = ID;
        Codification = codification;
        Region = region;
        Wilaya = wilaya;
        Commune = commune;
        Emplacement = emplacement;
        LxH = lxH;
        Format = format;
        Latitude = latitude;
        Longitude = longitude;
        Type = type;
        Zone = zone;
        this.TType = TType;
        this.NBR_Faces = NBR_Faces;
        this.distance="";
        this.in_inventory=false;
        this.in_order=false;
    }



    /**
     * The only constructor that takes the inventory and order flags from the caller.
     */
    public Billboard(int ID, String codification, String region, int wilaya, String commune, String emplacement, String lxH, float format, float latitude, float longitude, String type, String zone, String TType, String NBR_Faces, boolean in_inventory, boolean in_order) {
        this.ID = ID;
        Codification = codification;
        Region = region;
        Wilaya = wilaya;
        Commune = commune;
        Emplacement = emplacement;
        LxH = lxH;
        Format = format;
        Latitude = latitude;
        Longitude = longitude;
        Type = type;
        Zone = zone;
        this.TType = TType;
        this.NBR_Faces = NBR_Faces;
        this.distance="";
        this.in_inventory=in_inventory;
        this.in_order=in_order;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setFormat(float format) {
        Format = format;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Boxes the int ID into an Integer, so the result is never null.
     */
    public Integer getID() {
        return ID;
    }

    public String getCodification() {
        return Codification;
    }

    public void setCodification(String codification) {
        this.Codification = codification;
    }

    /**
     * Returns the same field as isIn_order; the two getters are interchangeable.
     */
    public boolean getInOrder() {
        return in_order;
    }

    /**
     * Returns the same field as isIn_inventory.
     */
    public boolean getInInventaire() {
        return in_inventory;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        this.Region = region;
    }

    public int getWilaya() {
        return Wilaya;
    }

    public void setWilaya(int wilaya) {
        this.Wilaya = wilaya;
    }

    public void setIn_order(boolean in_order) {
        this.in_order = in_order;
    }

    public void setIn_inventory(boolean in_inventory) {
        this.in_inventory = in_inventory;
    }

    public String getCommune() {
        return Commune;
    }

    public void setCommune(String commune) {
        this.Commune = commune;
    }

    public String getEmplacement() {
        return Emplacement;
    }

    public void setEmplacement(String emplacement) {
        this.Emplacement = emplacement;
    }

    public String getLxH() {
        return LxH;
    }

    public void setLxH(String lxH) {
        this.LxH = lxH;
    }

    public boolean isIn_order() {
        return in_order;
    }

    public boolean isIn_inventory() {
        return in_inventory;
    }

    public float getFormat() {
        return Format;
    }

    /**
     * Overload of setFormat(float) that writes the same field. An int argument picks this version
     * and is widened to float, which is exact for magnitudes up to 2^24 (16,777,216).
     */
    public void setFormat(int format) {
        this.Format = format;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        this.Zone = zone;
    }

    public String getTType() {
        return TType;
    }

    public void setTType(String TType) {
        this.TType = TType;
    }

    public String getNBR_Faces() {
        return NBR_Faces;
    }

    public void setNBR_Faces(String NBR_Faces) {
        this.NBR_Faces = NBR_Faces;
    }

    /**
     * The text starts with Panel rather than the class name, and it leaves out distance and both
     * flags.
     */
    @Override
    public String toString() {
        return "Panel{" +
                "ID='" + ID + '\'' +
                ", Codification='" + Codification + '\'' +
                ", Region='" + Region + '\'' +
                ", Wilaya=" + Wilaya +
                ", Commune='" + Commune + '\'' +
                ", Emplacement='" + Emplacement + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", LxH='" + LxH + '\'' +
                ", Format=" + Format +
                ", Type='" + Type + '\'' +
                ", Zone='" + Zone + '\'' +
                ", TType='" + TType + '\'' +
                ", NBR_Faces='" + NBR_Faces + '\'' +
                '}';
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    //calculate distance between two points in latitude and longitude.
    //Uses Haversine method as its base.



    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        // convert decimal degrees to radians
        double lon1_ = Math.toRadians(lon1);
        double lon2_ = Math.toRadians(lon2);
        double lat1_ = Math.toRadians(lat1);
        double lat2_ = Math.toRadians(lat2);

        // Haversine formula
        double dlon = lon2_ - lon1_;
        // The sign of each difference does not matter, because only the squared sine of its half
        // enters a.
        double dlat = lat2_ - lat1_;
        // a stays between 0 and 1. It is 0 for identical points and 1 for antipodal ones, where c
        // becomes pi and the result is about 20,015 km.
        double a = Math.pow(Math.sin(dlat / 2), 2)
                + Math.cos(lat1_) * Math.cos(lat2_)
                * Math.pow(Math.sin(dlon / 2), 2);

        // c is the central angle in radians. Multiplied by 6371, the result is in kilometres, the
        // unit the list shows. Inputs must be decimal degrees. For example, (0, 0) to (0, 1): dlon
        // = 0.017453, a = 7.615e-5, c = 0.017453, giving about 111.19 km.
        double c = 2 * Math.asin(Math.sqrt(a));

        // Radius of earth in kilometres
        double r = 6371;

        // calculate the result
        return (c * r);
    }

    /**
     * Hashes only Codification, matching equals, so equal billboards share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Codification);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals a Billboard.
        if (o == null || getClass() != o.getClass()) return false;
        Billboard billboard = (Billboard) o;
        // Codification alone decides equality; ID, coordinates, flags and every other field are
        // ignored. This object's Codification must be non-null here, while the other's may be
        // null.
        if(this.Codification.equals(billboard.Codification))
            return true;
        else
            return false;
    }

}
