package app.id;

/**
 * Anything that can be identified by a single long value.
 */
public interface GenericId {
    long getLongId();
}
