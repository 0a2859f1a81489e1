/*
 * Keeps a Realm record of title and description text, a count, a version number and created,
 * updated and deleted timestamps, each read and written through a getter and setter that touch the
 * public field directly, with no checks.
 */
package app.model;

import io.realm.RealmObject;

public class Article extends RealmObject {

    public long createdAt;
    public long updatedAt;
    public long deletedAt;
    public String description;
    public String title;
    public int count;
    public int version;

    /**
     * Title and description start as empty strings, so a fresh object returns "" rather than null
     * from their getters; count, version and the three timestamps stay 0 until set.
     */
    public Article() {
        setTitle("");
        setDescription("");
    }

    public void setDescription(String v) {
        this.description = v;
    }

    public void setCount(int v) {
        this.count = v;
    }

    public void setTitle(String v) {
        this.title = v;
    }

    public void setCreatedAt(long v) {
        this.createdAt = v;
    }

    public void setUpdatedAt(long v) {
        this.updatedAt = v;
    }

    public void setDeletedAt(long v) {
        this.deletedAt = v;
    }

    public int getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getDeletedAt() {
        return deletedAt;
    }

    public void setVersion(int v) {
        this.version = v;
    }
}
