package net.dalnora.model.model;

/**
 * One share of an item between two users: the owner who shares it and the invited user. A share
 * sent to the user and not yet answered is shown in the item list until accepted or declined
 * ({@link DalnoraManager#respondToShare}); shares the user made are listed on the item
 * ({@link Item#getShares()}) and removed with {@link DalnoraManager#removeShare}.
 */
public interface DeviceShare {

    /** State of the share; the names match the status strings the server uses. */
    enum Status {
        pending,
        accepted,
        rejected,
        revoked,
        unshared
    }

    /** A user taking part in a share. */
    interface User {
        String getName();
    }

    /** The share's id, as the server numbers shares; {@link DalnoraManager#getShares()} is keyed by it. */
    long getId();

    /** The shared item. */
    Item getItem();

    /** Same as {@link #getItem()}: the dalnora or device the share is about. */
    default Item getDevice() {
        return getItem();
    }

    /** The user who owns the item and shares it; null while the server has not sent it. */
    User getOwner();

    /** Same as {@link #getOwner()}: the user who sent the invitation. */
    default User getSender() {
        return getOwner();
    }

    /** Same as {@link #getOwner()}. */
    default User getSharedBy() {
        return getOwner();
    }

    /** The invited user; null until the invitee has an account that accepted the invitation. */
    User getUser();

    /** Email address the invitation was sent to. */
    String getEmail();

    /** Second line shown for the invitee in the list of shared users. */
    String getUserData();

    Status getStatus();

    /** True once the invitee accepted the share. */
    boolean isAccepted();
}
