package app.uploads;

/**
 * A callback of the report upload that ProductReporter also serves. No file calls a member of
 * it, so it declares none.
 */
public interface NetworkCallback {
}
