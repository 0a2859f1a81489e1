package app.suspend2;

/**
 * Has no members; it serves only as a type that classes can implement.
 */
public interface SuspendTag {

}
