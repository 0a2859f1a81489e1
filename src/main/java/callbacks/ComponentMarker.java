package callbacks;

/**
 * Marks a generated dependency component; such an object can be cast to the entry points it
 * serves.
 */
public interface ComponentMarker {
}
