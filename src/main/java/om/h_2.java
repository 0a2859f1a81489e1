package om;

/**
 * How a lazily computed value guards its first computation across threads: under a lock, by
 * letting racing threads compute and keeping the first published result, or not at all.
 */
public enum h_2 {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
