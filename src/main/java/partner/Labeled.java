/*
 * Contract for anything that can report a display name string.
 */
package partner;

public interface Labeled {
    /**
     * Display name.
     */
    String getDisplayName();
}
