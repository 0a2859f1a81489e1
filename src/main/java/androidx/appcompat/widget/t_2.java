package androidx.appcompat.widget;

/**
 * The program's merged holder of one connection attempt's timing data (kind 5, kept by BleDalnora
 * as connectionData). b is the connection stage (0 none, 1 connecting, 2 discovering services,
 * 3 connected); c whether the attempt pairs a new device (Boolean); d the elapsedRealtime at which
 * connecting started, e at which service discovery started, f at which the main connection was
 * last made, g of the last disconnect (all Long, null while unset).
 */
public final class t_2 {
    public final int kind;
    public int b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public t_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return "ConnectionData{stage=" + this.b + ", pairAsNew=" + this.c + ", connectStart=" + this.d
                + ", discoverStart=" + this.e + ", lastMainConnected=" + this.f + ", lastDisconnect=" + this.g + '}';
    }
}
