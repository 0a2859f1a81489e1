package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of the message that suggests upgrading an old dalnora, keyed by its message id.
 * Times are epoch milliseconds; remindAt and lastNotifiedAt are null until set.
 */
public class RealmUpgradeMessage extends io.realm.i1_2 {
    @PrimaryKey
    public long id;
    public long firstShowAt;
    public boolean isRead;
    public Long remindAt;
    public Long lastNotifiedAt;

    public long getMessageId() {
        return id;
    }

    public void setMessageId(long messageId) {
        this.id = messageId;
    }

    public long getFirstShowAt() {
        return firstShowAt;
    }

    public void setFirstShowAt(long firstShowAt) {
        this.firstShowAt = firstShowAt;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public Long getRemindAt() {
        return remindAt;
    }

    public void setRemindAt(Long remindAt) {
        this.remindAt = remindAt;
    }

    public Long getLastNotifiedAt() {
        return lastNotifiedAt;
    }

    public void setLastNotifiedAt(Long lastNotifiedAt) {
        this.lastNotifiedAt = lastNotifiedAt;
    }
}
