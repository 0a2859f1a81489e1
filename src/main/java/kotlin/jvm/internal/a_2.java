package kotlin.jvm.internal;

/**
 * A function reference bound to a receiver, built as (arity, flags, owner, receiver, name,
 * signature) like {@link j_2}; X is the bound receiver, which subclasses call the member on.
 */
public class a_2 extends j_2 {
    public final Object X;

    public a_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, flags, owner, receiver, name, signature);
        this.X = receiver;
    }
}
