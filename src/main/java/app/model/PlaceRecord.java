/*
 * Realm-persisted place with coordinates, title, level, note and row count, all stored and
 * returned unchanged by its accessors.
 */
package app.model;

import io.realm.RealmObject;

public class PlaceRecord extends RealmObject {

    public double latitude;
    public double longitude;
    public String title;
    public int level;
    public String note;
    public long rowCount;

    /**
     * Only note is given a default, the empty string; title stays null and the numeric fields
     * start at 0.
     */
    public PlaceRecord(){setNote("");}

    /**
     * Latitude and longitude are stored as given with no range check.
     */
    public void setLatitude(double latitude){
        this.latitude = latitude;
    }
    public void setLongitude(double longitude){
        this.longitude = longitude;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setLevel(int level){
        this.level = level;
    }

    public String getNote(){return note;}
    public long getRowCount(){ return this.rowCount; }

    public double getLatitude(){
        return latitude;
    }

    public double getLongitude(){
        return longitude;
    }

    public String getTitle(){
        return title;
    }

    public int getLevel(){
        return level;
    }

    public void setNote(String note){this.note = note;}
    public void setRowCount(long rowCount){ this.rowCount = rowCount; }
}
