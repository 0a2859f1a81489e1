package api.dto;

/**
 * Status of a legacy share (LegacyUpdateShareRequest.ShareParameters.status). Written as
 * "accepted", "pending", "rejected", "revoked" and "unshared", in declaration order.
 */
public enum EventState {
    ACCEPTED,
    PENDING,
    REJECTED,
    REVOKED,
    UNSHARED
}
