/*
 * Shared base for requests that carry a RecordStatus; the field is transient, so Gson leaves it
 * out of the JSON.
 */
package net.dalnora.model.net.request;

import net.dalnora.model.model.RecordStatus;

public abstract class BaseRequest {
    private transient RecordStatus updateStatus;

    public RecordStatus getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(RecordStatus updateStatus) {
        this.updateStatus = updateStatus;
    }

}
