@file:OptIn(io.ktor.utils.io.InternalAPI::class)

@file:Suppress("UNCHECKED_CAST")

package app.coroutines

import app.bonding.BondStateTracker as BondMonitor
import helpers.UiHelpers as CacheKeyParser
import app.address.Address as CacheEntry
import app.address.AddressMetadata as CacheKey
import app.address.cache.LocationCacheKeys as CacheKeyMatcher
import app.address.cache.AddressCacheManager as FileCache
import java.io.File
import kotlinx.coroutines.sync.withLock
import logging.Logger
import net.dalnora.domain.dalnora.DalnoraId

/**
 * Suspend bodies selected by [caseIndex]; [capture1] to [capture5] hold the values each body works on.
 */
class StateMachineCoroutine private constructor(
    val caseIndex: Int,
    var capture4: Any?,
    var capture2: Any?,
    var capture1: Any?,
    var capture5: Any?,
    val capture3: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Arguments map to slots by position, not by number: first goes to capture4, second to
     * capture2, third to capture1, fourth to capture5 and fifth to capture3. The shorter overloads
     * below leave the leading slots null. The argument before caseIndex is the caller's
     * continuation slot (callers pass null); it is not stored.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, continuation: Any?, caseIndex: Int) :
        this(caseIndex, null, second, third, fourth, fifth)

    constructor(fourth: Any?, fifth: Any?, continuation: Any?, caseIndex: Int) :
        this(caseIndex, null, null, null, fourth, fifth)

    /**
     * The receiver type each branch expects is fixed by caseIndex, and a wrong receiver throws
     * ClassCastException. Every index not listed, negatives included, runs stopBondMonitoring.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (caseIndex) {
        8 -> readCachedEntry()
        else -> stopBondMonitoring()
    }

    private suspend fun readCachedEntry(): Any? {
        val cache = capture5 as FileCache
        val key = capture3 as CacheKey
        val mutex = cache.mutex
        // The lock is taken before try, so the finally unlock runs only once the lock is held. The
        // whole scan and read happen under it.
        mutex.lock(null)
        val entry: CacheEntry?
        try {
            // Entries older than maxAge are skipped but not deleted. For example, with a one-hour
            // maxAge a file last modified more than 3,600,000 ms ago never matches.
            val cutoff = System.currentTimeMillis() - cache.maxAge
            var match: String? = null
            for (candidate in cache.listFileNames()) {
                val fileName = candidate as String
                // A file whose name does not parse is deleted. A failed delete is only logged, and
                // the scan moves on to the next name.
                val parsedKey = try {
                    with(CacheKeyParser) { fileName.parseAddressFileName() }
                } catch (e: Exception) {
                    if (Logger.isLoggable(6)) {
                        Logger.log(6, "Failed to parse file name. Deleting the file.", e)
                    }
                    try {
                        File(cache.getCacheDirectory(), fileName).delete()
                    } catch (deleteError: Exception) {
                        Logger.log(7, null, deleteError)
                    }
                    continue
                }
                // The first matching file in fileNames order wins, even if other files would also
                // match.
                if (CacheKeyMatcher.isNearby(parsedKey, key) &&
                    File(cache.getCacheDirectory(), fileName).lastModified() >= cutoff
                ) {
                    match = fileName
                    break
                }
            }
            entry = if (match == null) {
                null
            } else {
                // Touching the file resets its age, so an entry that keeps being read stays within
                // maxAge.
                File(cache.getCacheDirectory(), match).setLastModified(System.currentTimeMillis())
                val lines = File(cache.getCacheDirectory(), match).readText().split('\n')
                // The first line is the value and the second is optional. "a\nb\nc" gives ("a",
                // "b"), and text with no newline gives (text, null).
                CacheEntry(lines.first(), lines.getOrNull(1))
            }
        } finally {
            mutex.unlock(null)
        }
        return entry
    }

    private suspend fun stopBondMonitoring(): Any? {
        val monitor = capture5 as BondMonitor
        val dalnoraId = capture3 as DalnoraId
        monitor.deviceStore.withLock {
            monitor.bondStates.remove(dalnoraId)
            // The receiver is unregistered only when the last pending id is removed, under the
            // same mutex that guards bondStates.
            if (monitor.bondStates.isEmpty()) {
                com.google.android.play.core.appupdate.b_2.p0("DalnoraBondMonitor -> bondStateReceiver")
                monitor.context.unregisterReceiver(monitor.bondStateReceiver)
            }
        }
        return Unit
    }
}
