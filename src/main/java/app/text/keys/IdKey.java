/*
 * Nine distinct IdKey constants, First to Ninth, each passing the same value 10 through IdKeyBase
 * to g4_2.
 */
package app.text.keys;

public final class IdKey extends IdKeyBase {
    public static final IdKey First = new IdKey(10);
    public static final IdKey Second = new IdKey(10);
    public static final IdKey Third = new IdKey(10);
    public static final IdKey Fourth = new IdKey(10);
    public static final IdKey Fifth = new IdKey(10);
    public static final IdKey Sixth = new IdKey(10);
    public static final IdKey Seventh = new IdKey(10);
    public static final IdKey Eighth = new IdKey(10);
    public static final IdKey Ninth = new IdKey(10);

    public IdKey(int i) {
        super(i);
    }
}
