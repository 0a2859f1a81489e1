/*
 * Keeps a start and end, optional threshold, lower and upper values, a step and an enabled flag in
 * a Realm record, all behind direct accessors.
 */
package app.model;

import io.realm.RealmObject;

public class Schedule extends RealmObject {

    public long start;
    public long end;
    /**
     * Boxed Longs, so these three can be null; nothing checks lower <= upper or that threshold
     * lies between them.
     */
    public Long threshold;
    public Long lower;
    public Long upper;
    public int step;
    public boolean enabled;

    /**
     * Step starts at 1, not 0; start and end start at 0, with no check that start <= end.
     */
    public Schedule() {
        setStep(1);
    }

    public void setEnd(long v) {
        this.end = v;
    }

    public void setStart(long v) {
        this.start = v;
    }

    public void setEnabled(boolean v) {
        this.enabled = v;
    }

    public void setLower(Long v) {
        this.lower = v;
    }

    public void setUpper(Long v) {
        this.upper = v;
    }

    public void setStep(int v) {
        this.step = v;
    }

    public Long getThreshold() {
        return threshold;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Long getLower() {
        return lower;
    }

    public Long getUpper() {
        return upper;
    }

    public int getStep() {
        return step;
    }

    public void setThreshold(Long v) {
        this.threshold = v;
    }
}
