// Kinds of DiskCacheWrapper that no file constructs, moved out unchanged so the rest can build; left out of the build.
// setSlowInterval is called only by app/connection/IntervalCoroutine.kt kind 0 (constructor IntervalCoroutine(DiskCacheWrapper)),
// which no file constructs, and no program file constructs DiskCacheWrapper; it needs slowinterval.SlowIntervalTask,
// which exists nowhere.
package app.connection

import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging.Logger2
import net.dalnora.domain.dalnora.DalnoraId
import slowinterval.SlowIntervalTask

// From DiskCacheWrapper's companion object:
        @JvmStatic
        suspend fun setSlowInterval(manager: DiskCacheWrapper, deviceId: DalnoraId) {
            val jobs = manager.store as LinkedHashMap<DalnoraId, Job>
            (manager.holder as Mutex).withLock {
                if (Logger2.isLoggable(3)) {
                    Logger2.log(3, "Setting slow connection interval for $deviceId after delay.", null)
                }
                // Any earlier job for the device is cancelled first, so at most one delayed task
                // is tracked per device. The shared mutex keeps this and cancelSlowInterval from
                // interleaving.
                jobs[deviceId]?.cancel(null)
                jobs[deviceId] = (manager.helper as CoroutineScope).launch(block = SlowIntervalTask(manager, deviceId, 14))
            }
        }
