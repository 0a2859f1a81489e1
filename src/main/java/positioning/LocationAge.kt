package positioning

import app.map.MapConfigRequest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** How long ago the fix was taken, by the wall clock. */
fun MapConfigRequest.age(): Duration = (System.currentTimeMillis() - timestamp.time).milliseconds
