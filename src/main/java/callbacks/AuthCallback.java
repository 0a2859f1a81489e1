package callbacks;

/**
 * An authenticated party held in the weak cache under its id; two entries with equal ids stand for
 * the same party.
 */
public interface AuthCallback {
    String getId();
}
