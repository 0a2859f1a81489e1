/*
 * Keeps a label and three boolean flags (enabled, ready and visible) in a Realm record with direct
 * accessors.
 */
package app.model;

import io.realm.RealmObject;

public class Options extends RealmObject {

    public String label;
    public boolean enabled;
    public boolean ready;
    public boolean visible;

    /**
     * The label starts as ""; all three flags start false until set.
     */
    public Options() {
        setLabel("");
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getLabel() {
        return label;
    }

    public void setReady(boolean v) {
        this.ready = v;
    }

    public void setEnabled(boolean v) {
        this.enabled = v;
    }

    public void setVisible(boolean v) {
        this.visible = v;
    }

    public void setLabel(String v) {
        this.label = v;
    }
}
