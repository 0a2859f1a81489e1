/*
 * Keeps a tag in Realm with an id, label and integer kind. The no-argument constructor delegates
 * to Tag(0), so both constructors set the id and start the label as "", with kind left at 0.
 */
package app.model;

import io.realm.RealmObject;

public class Tag extends RealmObject {

    public long id;
    public String label;
    public int kind;

    public Tag() {
        this(0);
    }

    public Tag(long v) {
        setId(v);
        setLabel("");
    }

    public long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getKind() {
        return kind;
    }

    public void setId(long v) {
        this.id = v;
    }

    public void setLabel(String v) {
        this.label = v;
    }

    public void setKind(int v) {
        this.kind = v;
    }
}
