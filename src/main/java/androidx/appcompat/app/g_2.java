package androidx.appcompat.app;

/**
 * The program's merged pair of an int and a value. For a hash-trie update (PersistentMap) Y is the
 * size change (1 for an inserted key, 0 for a replaced value) and Z the new node; for an HTTP
 * response Y is the response code and Z the body.
 */
public class g_2 {
    public int Y;
    public Object Z;

    public g_2(int Y, Object Z) {
        this.Y = Y;
        this.Z = Z;
    }
}
