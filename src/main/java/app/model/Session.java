/*
 * Models a session in Realm: an id, optional owner, parent and expiry values, a creation time and
 * a token.
 */
package app.model;

import io.realm.RealmObject;

public class Session extends RealmObject {

    public long id;
    public Long owner;
    public Long parent;
    public long createdAt;
    public Long expiry;
    public String token;

    public Session() {
        // Stores the current time in whole seconds, because integer division by 1000 drops the
        // milliseconds; 5,250 ms becomes 5.
        setCreatedAt((long)(System.currentTimeMillis() / 1000));
        // Token starts as "", while owner, parent and expiry stay null.
        setToken("");
    }
    public void setParent(Long v) {
        this.parent = v;
    }

    public void setCreatedAt(long v) {
        this.createdAt = v;
    }

    public void setExpiry(Long v) {
        this.expiry = v;
    }

    public void setToken(String v) {
        this.token = v;
    }

    public long getId() {
        return id;
    }

    public Long getOwner() {
        return owner;
    }

    public Long getParent() {
        return parent;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setId(long v) {
        this.id = v;
    }

    public void setOwner(Long v) {
        this.owner = v;
    }

    public Long getExpiry() {
        return expiry;
    }

    public String getToken() {
        return token;
    }
}
