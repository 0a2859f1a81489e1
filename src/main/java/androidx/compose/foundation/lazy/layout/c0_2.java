/*
 * Items addressed by index: a count, an int lookup by key, and composition.
 */
package androidx.compose.foundation.lazy.layout;

public interface c0_2 {
    int a();
    int e(Object key);

    Object b(int index);
    Object c(int index);
    void d(int index, Object key, androidx.compose.runtime.s composer, int changed);
}
