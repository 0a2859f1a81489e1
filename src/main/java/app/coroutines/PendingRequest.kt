/*
 * Pairs a bounds provider with a cancellable continuation and renders both in a readable toString.
 */
package app.coroutines

import app.coroutine.BoundsProvider
import app.jobs.NameElement
import kotlinx.coroutines.CancellableContinuation as ResumableCall

class PendingRequest(
    val currentBounds: BoundsProvider,
    val continuation: ResumableCall<*>,
) {
    override fun toString(): String {
        val nameKey = continuation.context.get(NameElement.INSTANCE) as NameElement?
        val name1: String? = nameKey?.name
        val builder = StringBuilder("Request@")
        builder.append(hashCode().toString(16))
        // Output reads Request@<hex hash>(currentBounds()=..., continuation=...), with [name]
        // inserted before the parenthesis when the context carries a NameElement; bounds() is
        // called again each time.
        val prefix = if (name1 == null) "(" else "[$name1]("
        return builder.append(prefix).append("currentBounds()=").append(currentBounds.bounds()).append(", continuation=").append(continuation)
            .append(')').toString()
    }
}
