/*
 * A RingingEvent carrying a RingSource; data-class equality compares that source.
 */
package o20

import app.base.RingSource

data class RingFromRemote(val source: RingSource) : RingingEvent
