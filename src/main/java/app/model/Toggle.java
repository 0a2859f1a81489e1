/*
 * A record built on io.realm.i1_2 with an enabled flag and a delay; with no constructor, they
 * start at false and 0.
 */
package app.model;

import io.realm.RealmObject;

public class Toggle extends io.realm.i1_2 {

    public boolean enabled;
    public long delay;

    public long getDelay() {
        return delay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDelay(long v) {
        this.delay = v;
    }

    public void setEnabled(boolean v) {
        this.enabled = v;
    }
}
