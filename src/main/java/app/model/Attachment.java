/*
 * Describes an attachment in Realm by MIME type, file name, offset, size and a count, with getters
 * and setters that do no validation.
 */
package app.model;

import io.realm.RealmObject;

public class Attachment extends RealmObject {

    public String mimeType;
    public String fileName;
    public long offset;
    public long size;



    public int count;
    /**
     * MIME type and file name start as empty strings rather than null; offset, size and count
     * start at 0, and nothing checks that size or offset is non-negative.
     */
    public Attachment() {
        setMimeType("");
        setFileName("");
    }

    public int getCount() {
        return count;
    }

    public void setMimeType(String v) {
        this.mimeType = v;
    }

    public void setOffset(long v) {
        this.offset = v;
    }

    public void setCount(int v) {
        this.count = v;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getOffset() {
        return offset;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String v) {
        this.fileName = v;
    }

    public void setSize(long v) {
        this.size = v;
    }
}
