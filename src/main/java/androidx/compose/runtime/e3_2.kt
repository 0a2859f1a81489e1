package androidx.compose.runtime

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import app.address.Address
import app.address.AddressMetadata
import app.address.cache.AddressCacheManager
import helpers.UiHelpers
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Suspend bodies selected by [kind]; [capture1] to [capture3] hold the values each body works on.
 * The continuation argument is the caller's continuation slot (callers pass null); it is not
 * stored.
 */
class e3_2(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    continuation: Continuation<*>?,
    val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        1 -> storeAddress()
        else -> throw IllegalArgumentException("No body of kind $kind")
    }

    /**
     * AddressCacheManager.store: writes the address to the cache file named after the metadata, as
     * "lineOne\nlineTwo" (just lineOne when there is no second line), the form the cache's read
     * splits back. The write holds the cache's mutex, as the read and the clean-up do.
     */
    private suspend fun storeAddress(): ApiResult {
        val cache = capture1 as AddressCacheManager
        val metadata = capture2 as AddressMetadata
        val address = capture3 as Address
        val mutex = cache.mutex
        mutex.lock(null)
        try {
            return try {
                val directory = cache.getCacheDirectory()
                directory.mkdirs()
                val text = address.lineTwo?.let { address.lineOne + "\n" + it } ?: address.lineOne
                File(directory, with(UiHelpers) { metadata.toFileName() }).writeText(text)
                ApiResultSuccess(Unit)
            } catch (e: Exception) {
                ApiResultFailure(e)
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
