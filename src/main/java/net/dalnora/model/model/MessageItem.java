package net.dalnora.model.model;

/**
 * A message from the server shown as a card in the item list. What the user does with it (opens
 * it, dismisses it, asks to be reminded later) is recorded on it with times in milliseconds since
 * the epoch and sent back with {@link DalnoraManager#updateMessage}.
 */
public interface MessageItem {

    /** Address the message opens. */
    String getLink();

    /** Time the user opened the message. */
    void setReadAt(long readAt);

    /** Whether the message's card is shown in the item list. */
    void setShown(boolean shown);

    /** Time from which the message is to be shown again. */
    void setRemindAt(long remindAt);

    /** Time the user dismissed the message for good. */
    void setDismissedAt(long dismissedAt);
}
