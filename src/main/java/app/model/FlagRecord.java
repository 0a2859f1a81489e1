/*
 * Realm-persisted record with plain accessors for a counter, an enabled flag and a deadline.
 */
package app.model;

import io.realm.RealmObject;

// Data model holding a flag together with a counter and an optional deadline.
public class FlagRecord extends RealmObject {

    public long counter;
    public boolean enabled;
    /**
     * Boxed so it can be null when no deadline is set; counter and enabled default to 0 and false.
     */
    public Long deadline;

    public FlagRecord() {
    }

    public long getCounter() {
        return counter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }
}
