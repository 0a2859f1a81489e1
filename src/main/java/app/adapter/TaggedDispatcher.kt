/*
 * Pairs an integer kind with an untyped payload and, as a device-ID provider, reads or creates a
 * stored identifier through a store reached via that payload. The single-argument constructor
 * derives a default payload from the kind, while the others take one directly.
 */
package app.adapter

import app.async.Task
import app.dalnora.storage.PreferencesStore
import app.device.DeviceIdProvider
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.HashMap

class TaggedDispatcher : DeviceIdProvider {

    @JvmField
    val kind: Int

    @JvmField
    var payload: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Any kind without a listed branch gets a fresh Task as its payload.
        when (kind) {
            9 -> payload = ByteBuffer.allocate(8)
            12 -> payload = HashMap<Any?, Any?>()
            26 -> payload = null
            else -> payload = Task()
        }
    }

    /**
     * The middle argument is not stored.
     */
    constructor(kind: Int, ignored: Any?, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    override val deviceUniqueId: ByteArray get() {
        val store = (this.payload as PreferenceStore).payload as PreferencesStore
        val sharedPreferences = store.preferences
        var deviceUniqueId: String? = if (sharedPreferences.contains("device_unique_id")) {
            sharedPreferences.getString("device_unique_id", null)
        } else null
        // A missing value or one of another length is replaced and written back, so later calls
        // return the same identifier.
        if (deviceUniqueId == null || deviceUniqueId.length != API_KEY_LENGTH) {
            val random = SecureRandom()
            val builder: StringBuilder = StringBuilder()
            for (i in 0 until API_KEY_LENGTH) {
                // Each character is a lowercase letter from a to z, chosen at random.
                builder.append(('a' + random.nextInt(26)).toString())
            }
            deviceUniqueId = builder.toString()
            store.putString("device_unique_id", deviceUniqueId)
        }
        // Kotlin's default UTF-8 encoding turns the sixteen ASCII letters into exactly sixteen
        // bytes.
        return deviceUniqueId.toByteArray()
    }

    companion object {
        private const val API_KEY_LENGTH = 16
    }
}
