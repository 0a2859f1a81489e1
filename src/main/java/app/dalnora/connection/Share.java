/*
 * Describes one share of an item between a user and an invitee, with a type, a status and a
 * received flag. Identity is shareId alone: equals and hashCode both use it, so shares with the
 * same id match whatever their other fields hold.
 */
package app.dalnora.connection;

import java.util.Objects;

public final class Share {
    public final Long shareId;
    public String type;
    public int status;
    public Boolean received;
    public User user;
    public User invitee;
    public Item item;

    /**
     * The long is autoboxed, so shareId is never null when equals dereferences it.
     */
    public Share(long j) {
        this.shareId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Share)) {
            return false;
        }
        return ((Share) obj).shareId.equals(shareId);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(shareId);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShareImpl{id=");
        sb.append(this.shareId);
        sb.append(", type='");
        sb.append(this.type);
        sb.append('\'');
        sb.append(", status=");
        sb.append(io.realm.internal.s.w(this.status));
        sb.append(", Received=");
        sb.append(this.received);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", invitee=");
        sb.append(this.invitee);
        sb.append(", item=");
        // This calls the item's toString, so a shared Dalnora prints its full state here.
        sb.append(this.item);
        sb.append('}');
        return sb.toString();
    }
}
