/*
 * Implements the descriptor interface by forwarding its name, kind, element count and per-element
 * queries to a descriptor built by thunk. That descriptor is built on first access, so this
 * wrapper can be created before its target is ready.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// Resolves the wrapped descriptor only on first use.
internal class LazySerialDescriptor(thunk: () -> ho.g_2) : ho.g_2 {
    /**
     * lazy with no mode argument is synchronized, so thunk runs at most once even under concurrent
     * first reads; if it throws, the next access calls it again.
     */
    val lazyDelegate: Lazy<ho.g_2> = lazy(thunk)
    val delegate: ho.g_2
        get() = lazyDelegate.value
    override val serialName: String get() = delegate.serialName
    override val kind: SerialKind get() = delegate.kind
    override val elementsCount: Int get() = delegate.elementsCount
    override fun getElementIndex(name: String): Int = delegate.getElementIndex(name)
    override fun getElementName(index: Int): String = delegate.getElementName(index)
    override fun getElementAnnotations(index: Int): List<Annotation> = delegate.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = delegate.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = delegate.isElementOptional(index)
}
