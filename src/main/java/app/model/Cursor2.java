/*
 * Keeps an offset, a limit, an integer mode, a dirty flag and optional low and high bounds in a
 * Realm record, each behind a getter and setter.
 */
package app.model;

import io.realm.RealmObject;

public class Cursor2 extends RealmObject {

    public long offset;
    public long limit;
    public int mode;
    public boolean dirty;
    public Long low;
    public Long high;

    /**
     * Mode starts at 1 rather than Java's default 0; offset and limit start at 0, dirty at false,
     * and low and high at null.
     */
    public Cursor2() {
        setMode(1);
    }

    public void setDirty(boolean v) {
        this.dirty = v;
    }

    public void setLow(Long v) {
        this.low = v;
    }

    public void setHigh(Long v) {
        this.high = v;
    }

    public void setMode(int v) {
        this.mode = v;
    }

    public long getLimit() {
        return limit;
    }

    public long getOffset() {
        return offset;
    }

    public boolean isDirty() {
        return dirty;
    }

    public Long getLow() {
        return low;
    }

    public Long getHigh() {
        return high;
    }

    public int getMode() {
        return mode;
    }

    public void setLimit(long v) {
        this.limit = v;
    }

    public void setOffset(long v) {
        this.offset = v;
    }
}
