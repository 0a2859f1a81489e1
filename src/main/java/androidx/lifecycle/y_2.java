package androidx.lifecycle;

/** Observer told about every lifecycle event of the owner it is added to. */
public interface y_2 {
    void k(a0_2 source, s event);
}
