package androidx.compose.runtime;

/** What an effect leaves behind: b() undoes the effect when it leaves the composition. */
public interface i0_2 {
    void b();
}
