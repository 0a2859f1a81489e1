package app.model;

import io.realm.RealmObject;

// Data model for a pending upload operation with its status and attempt bookkeeping.
public class UploadJob extends RealmObject {

    public String payload;
    public long receivedAt;
    /**
     * State is a free-form string. Nothing here limits which values can be stored.
     */
    public String state; // Starts out as "pending".
    public long sentAt;
    public long retryAt;
    public long lastAttemptAt;
    public int attemptCount;
    public String errorMessage;
    public long expiresAt;

    /**
     * Payload and errorMessage start empty rather than null, and sentAt is set to 0 explicitly.
     * receivedAt, retryAt, lastAttemptAt, expiresAt and attemptCount keep Java's default of 0
     * until set.
     */
    public UploadJob(){
        setSentAt(0);
        setErrorMessage("");
        setState("pending");
        setPayload("");
    }

    public long getReceivedAt() {
        return receivedAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setLastAttemptAt(long lastAttemptAt) {
        this.lastAttemptAt = lastAttemptAt;
    }

    public void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public void setRetryAt(long retryAt) {
        this.retryAt = retryAt;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setReceivedAt(long receivedAt) {
        this.receivedAt = receivedAt;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public long getLastAttemptAt() {
        return lastAttemptAt;
    }

    public long getSentAt() {
        return sentAt;
    }

    public long getRetryAt() {
        return retryAt;
    }

    public String getState() {
        return state;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPayload() {
        return payload;
    }

    // The share record's view of these fields, as ModelMapper.fillShare writes them: sentAt the
    // share id, receivedAt the owner's user id, retryAt the invitee's, expiresAt the dalnora id,
    // lastAttemptAt the device id, errorMessage the item type, state the share status,
    // attemptCount the deleted flag and payload the record's sync status (RecordStatus name).
    public long getId() {
        return sentAt;
    }

    public long getUserId() {
        return receivedAt;
    }

    public long getInviteeId() {
        return retryAt;
    }

    public long getDalnoraId() {
        return expiresAt;
    }

    public long getDeviceId() {
        return lastAttemptAt;
    }

    public String getType() {
        return errorMessage;
    }

    public String getStatus() {
        return state;
    }

    public int getDeleted() {
        return attemptCount;
    }

    /** Sets the record's sync status, e.g. "deletedRecord" so the next sync deletes it. */
    public void markDeleted(String updateStatus) {
        this.payload = updateStatus;
    }
}
