/*
 * A record built on io.realm.i1_2 with an id, an active flag, an optional stamp, a count, twelve
 * free-text fields and a link to a Session. Each field has a getter and setter that read or write
 * it directly, with no checks or derived values.
 */
package app.model;

import io.realm.RealmObject;

public class Message2 extends io.realm.i1_2 {

    public long id;
    public boolean active;
    /**
     * Boxed Long, so the stamp can be null when unset, unlike the primitive id and count.
     */
    public Long stamp;
    public String unit;
    public String kind;
    public int count;
    public String category;
    public String region;
    public String title;
    public String summary;
    public String label;
    public String note;
    public String subject;
    public String tag;
    public String code;
    public String extra;
    /**
     * Link to another Realm object; null until setLink is called.
     */
    public Session link;

    /**
     * Only title and label start as ""; the other ten text fields (unit, kind, category, region,
     * summary, note, subject, tag, code, extra) stay null, so their getters can return null on a
     * new object.
     */
    public Message2() {
        setTitle("");
        setLabel("");
    }
    public boolean isActive() {
        return active;
    }

    public Long getStamp() {
        return stamp;
    }

    public String getUnit() {
        return unit;
    }

    public String getKind() {
        return kind;
    }

    public int getCount() {
        return count;
    }

    public String getCategory() {
        return category;
    }

    public String getRegion() {
        return region;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }

    public String getSubject() {
        return subject;
    }

    public String getTag() {
        return tag;
    }

    public String getCode() {
        return code;
    }

    public String getExtra() {
        return extra;
    }

    public Session getLink() {
        return link;
    }

    public void setId(long v) {
        this.id = v;
    }

    public void setActive(boolean v) {
        this.active = v;
    }

    public void setStamp(Long v) {
        this.stamp = v;
    }

    public void setUnit(String v) {
        this.unit = v;
    }

    public void setKind(String v) {
        this.kind = v;
    }

    public void setCount(int v) {
        this.count = v;
    }

    public void setCategory(String v) {
        this.category = v;
    }

    public void setRegion(String v) {
        this.region = v;
    }

    public void setTitle(String v) {
        this.title = v;
    }

    public void setSummary(String v) {
        this.summary = v;
    }

    public void setLabel(String v) {
        this.label = v;
    }

    public void setNote(String v) {
        this.note = v;
    }

    public void setSubject(String v) {
        this.subject = v;
    }

    public void setTag(String v) {
        this.tag = v;
    }

    public void setCode(String v) {
        this.code = v;
    }

    public void setExtra(String v) {
        this.extra = v;
    }

    public void setLink(Session v) {
        this.link = v;
    }

    /**
     * Id starts at 0, and nothing in this class assigns a distinct value, so two new objects both
     * report 0 until setId runs.
     */
    public long getId() {
        return id;
    }
}
