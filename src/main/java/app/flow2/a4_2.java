package app.flow2;

/**
 * Date filter of the date picker: a returns whether the given date (epoch milliseconds) may be
 * chosen.
 */
public interface a4_2 {
    boolean a(long utcTimeMillis);
}
