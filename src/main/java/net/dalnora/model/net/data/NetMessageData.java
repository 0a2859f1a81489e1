/*
 * Message interaction record with JSON keys set by SerializedName: the message id and three
 * optional timestamps for click, dismissal and reminder.
 */
package net.dalnora.model.net.data;

import com.google.gson.annotations.SerializedName;

public class NetMessageData {
    /**
     * Primitive, so it reads 0 until it is set.
     */
    @SerializedName("app_message_id")
    private long appMessageId;

    /**
     * The clicked, dismissed and remind times are boxed Longs, so each stays null until it is
     * recorded.
     */
    @SerializedName("clicked_at")
    private Long clickedAt;

    @SerializedName("dismissed_at")
    private Long dismissedAt;
    
    @SerializedName("remind_at")
    private Long remindAt;

    public long getAppMessageId() {
        return appMessageId;
    }

    public void setAppMessageId(long appMessageId) {
        this.appMessageId = appMessageId;
    }

    public Long getClickedAt() {
        return clickedAt;
    }

    public void setClickedAt(Long clickedAt) {
        this.clickedAt = clickedAt;
    }

    public Long getDismissedAt() {
        return dismissedAt;
    }

    public void setDismissedAt(Long dismissedAt) {
        this.dismissedAt = dismissedAt;
    }

    public Long getRemindAt() {
        return remindAt;
    }

    public void setRemindAt(Long remindAt) {
        this.remindAt = remindAt;
    }
}
