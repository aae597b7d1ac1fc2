/*
 * Holds one billboard's descriptive record, its map position and a distance kept as text, and
 * provides a static great-circle distance helper. Identity rests on Codification alone, so two
 * instances with the same code but different fields are equal and hash alike. The distance text
 * changes only through setDistance; nothing in the class fills it from the numeric distance
 * computation.
 */
package com.dalrora.dalrora_mp.Classes;

import java.util.Objects;

public class Billboard {

    private String Codification;
    private String Region;
    private int Wilaya;
    private String Commune;
    private String Emplacement;
    private String LxH;
    private int Format;
    private float Latitude;
    private float Longitude;
    private String Type;
    private String Zone;
    private String TType;
    private String NBR_Faces;

    /**
     * Text form of a distance, kept apart from the numeric result of distance(double, double,
     * double, double); the caller decides how it is formatted.
     */
    private String distance;

    /**
     * Coordinate-free constructor: Latitude and Longitude keep their default 0, so a distance
     * computed from them measures from latitude 0, longitude 0, and the distance field stays null.
     */
    public Billboard(String Codification, String Region, int Wilaya,
                     String Commune, String Emplacement, String LxH, int Format, String Type,
                     String Zone, String TType, String NBR_Faces) {
        this.Codification = Codification;
        this.Region = Region;
        this.Wilaya = Wilaya;
        this.Commune = Commune;
        this.Emplacement = Emplacement;
        this.LxH = LxH;
        this.Format = Format;
        this.Type = Type;
        this.Zone = Zone;
        this.TType = TType;
        this.NBR_Faces = NBR_Faces;
    }

    public Billboard(String Codification, String Region, int Wilaya,
                     String Commune, String Emplacement,
                     String LxH, int Format,
                     float Latitude, float Longitude,
                     String Type, String Zone,
                     String TType, String NBR_Faces) {
        this.Codification = Codification;
        this.Region = Region;
        this.Wilaya = Wilaya;
        this.Commune = Commune;
        this.Emplacement = Emplacement;
        this.LxH = LxH;
        this.Format = Format;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Type = Type;
        this.Zone = Zone;
        this.TType = TType;
        this.NBR_Faces = NBR_Faces;
        // Empty rather than null, so getDistance on an instance built here returns a usable string
        // before any setDistance call.
        this.distance = "";
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCodification() {
        return Codification;
    }

    public void setCodification(String codification) {
        Codification = codification;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public int getWilaya() {
        return Wilaya;
    }

    public void setWilaya(int wilaya) {
        Wilaya = wilaya;
    }

    public String getCommune() {
        return Commune;
    }

    public void setCommune(String commune) {
        Commune = commune;
    }

    public String getEmplacement() {
        return Emplacement;
    }

    public void setEmplacement(String emplacement) {
        Emplacement = emplacement;
    }

    public String getLxH() {
        return LxH;
    }

    public void setLxH(String lxH) {
        LxH = lxH;
    }

    public int getFormat() {
        return Format;
    }

    public void setFormat(int format) {
        Format = format;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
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

    @Override
    public String toString() {
        return "Panel{" +
                "Codification='" + Codification + '\'' +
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


    /**
     * Returns the great-circle distance in miles between two points given in degrees. For example
     * (0, 0) to (0, 1): dlon is about 0.017453 rad, a is sin²(0.0087266) ≈ 0.0000762, c ≈
     * 0.017453, and c times 3956 gives about 69.0 miles. Parameters are doubles, so the float
     * fields widen on the way in.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {

        // Convert degrees to radians.
        lon1 = Math.toRadians(lon1);
        lon2 = Math.toRadians(lon2);
        lat1 = Math.toRadians(lat1);
        lat2 = Math.toRadians(lat2);

        // Haversine formula
        double dlon = lon2 - lon1;
        double dlat = lat2 - lat1;
        double a = Math.pow(Math.sin(dlat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(dlon / 2), 2);

        // Turns the haversine term a into the central angle, in radians, between the two points.
        double c = 2 * Math.asin(Math.sqrt(a));

        // Radius of earth in miles
        double r = 3956;

        return (c * r);
    }

    @Override
    public int hashCode() {
        // Only Codification is hashed, matching equals.
        return Objects.hash(Codification);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares getClass rather than using instanceof, so a subclass instance never equals a
        // Billboard.
        if (o == null || getClass() != o.getClass()) return false;
        Billboard billboard = (Billboard) o;
        // Codification must be non-null on this instance; every other field, coordinates and
        // distance included, is ignored.
        return Codification.equals(billboard.Codification);
    }
}
