package app.json

import com.google.android.gms.internal.measurement.g4_2

// Resolves the wrapped descriptor only on first use.
internal class LazySerialDescriptor(thunk: () -> ho.g_2) : ho.g_2 {
    /**
     * The thunk runs once, on first access to any member; lazy() is synchronized by default, so
     * concurrent first calls share one result.
     */
    val lazyDelegate: Lazy<ho.g_2> = lazy(thunk)
    override fun a(): String = delegate.a()
    val delegate: ho.g_2
        get() = lazyDelegate.value
    override fun d(name: String): Int = delegate.d(name)
    override fun e(): g4_2 = delegate.e()
    override fun f(): Int = delegate.f()
    override fun g(index: Int): String = delegate.g(index)
    override fun h(index: Int): List<Annotation> = delegate.h(index)
    override fun i(index: Int): ho.g_2 = delegate.i(index)
    override fun j(index: Int): Boolean = delegate.j(index)
}
