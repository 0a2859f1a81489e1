/*
 * A record built on io.realm.i1_2 with a start time, an id, optional min and max values, a label
 * and an active flag.
 */
package app.model;

import io.realm.RealmObject;

public class Range2 extends io.realm.i1_2 {

    public long startTime;
    // The message id, the record's key (the "id" its data source and lookups query).
    public long id;
    public Long minValue;
    public Long maxValue;
    public String label;
    public boolean active;

    /**
     * Only the label is set, to ""; minValue and maxValue start null and the long fields start at
     * 0.
     */
    public Range2() {
        setLabel("");
    }
    public void setActive(boolean v) {
        this.active = v;
    }

    public void setMinValue(Long v) {
        this.minValue = v;
    }

    public void setMaxValue(Long v) {
        this.maxValue = v;
    }

    public void setLabel(String v) {
        this.label = v;
    }

    /**
     * The end-time accessors read and write id, so setEndTime(7) also makes the key 7; id has no
     * other setter.
     */
    public long getEndTime() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isActive() {
        return active;
    }

    public Long getMinValue() {
        return minValue;
    }

    public Long getMaxValue() {
        return maxValue;
    }

    public String getLabel() {
        return label;
    }

    public void setEndTime(long v) {
        this.id = v;
    }

    public void setStartTime(long v) {
        this.startTime = v;
    }
}
