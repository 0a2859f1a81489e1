/*
 * Entry record with label, subtitle, link, icon URL, size in bytes and three long time fields,
 * reached through plain getters and setters that store and return values unchanged.
 */
package app.model;

import io.realm.RealmObject;

public class ContentEntry extends io.realm.i1_2 {

    public long endTime;
    public long beginTime;
    public String subtitle;
    public String label;
    public String linkUrl;
    public long sizeBytes;
    public String iconUrl;
    public long minTime;

    /**
     * Label, subtitle and icon URL start as empty strings; linkUrl stays null and every long field
     * starts at 0 until set.
     */
    public ContentEntry() {
        setLabel("");
        setSubtitle("");
        setIconUrl("");
    }

    /**
     * The argument is stored as endTime exactly as given; no check against beginTime or minTime is
     * made here.
     */
    public void setEndTime(long durationMillis) {
        endTime = durationMillis;
    }

    public void setBeginTime(long beginTime){
        this.beginTime = beginTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public long getMinTime() {
        return minTime;
    }
}
