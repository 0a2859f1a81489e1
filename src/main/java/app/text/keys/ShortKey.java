package app.text.keys;

/**
 * Two distinct ShortKey constants, First and Second, both passing 10 through ShortKeyBase.
 */
public final class ShortKey extends ShortKeyBase {
    public static final ShortKey First = new ShortKey(10);
    public static final ShortKey Second = new ShortKey(10);

    public ShortKey(int i) {
        super(i);
    }
}
