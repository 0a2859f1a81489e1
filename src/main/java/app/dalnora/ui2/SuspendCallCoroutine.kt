/*
 * Suspend callback that emits into its c2.k when invoked: the public constructor taking the flow
 * first sends the value as is, while the one taking the value first wraps it in c2.n_2.
 */
package app.dalnora.ui2

import kotlinx.coroutines.CoroutineScope

class SuspendCallCoroutine private constructor(
    private val mode: Int,
    private val flow: c2.k,
    private val value: c2.m_2,
) : suspend (CoroutineScope) -> Unit {

    constructor(flow: c2.k, value: c2.m_2) : this(1, flow, value)

    constructor(value: c2.m_2, flow: c2.k) : this(0, flow, value)

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) flow.emit(c2.n_2(value)) else flow.emit(value)
    }
}
