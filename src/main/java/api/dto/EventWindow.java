package api.dto;

/**
 * What a legacy share is of (LegacyUpdateShareRequest.ShareParameters.type): a tracker or a
 * phone. Written as "dalnora" and "device", in declaration order.
 */
public enum EventWindow {
    DALNORA,
    DEVICE
}
