package app.suspend2;

/**
 * Exposes a width, a height and the SuspendTag they come from.
 */
public interface ValueSource extends ResultTag {
    int getWidth();

    int getHeight();

    SuspendTag getSource();
}
