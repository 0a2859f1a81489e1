package app.dispatch

import app.async.Continuation
import app.async.Task
import com.google.android.libraries.places.internal.ge0
import domain.DeviceInfo
import io.realm.j0
import io.realm.l1_2
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import app.logging.AppLog
import storage.DeviceDetails
import storage.DeviceRecord
import storage.DeviceStatus

/**
 * Behaviour is chosen by kind, and each kind casts self to its own type, so a mismatched pair
 * throws ClassCastException.
 */
class TaskDispatcher(val self: Any?, val kind: Int) : Continuation, j0, l1_2 {

    constructor(places: ge0, self: Any?, kind: Int) : this(self, kind)

    override fun d(record: io.realm.p_2) {
        when (kind) {
            // Set entries are strings, so the stored id goes through Int to String before the
            // lookup.
            9 -> if ((self as Set<*>).contains(record.x("id").toInt().toString())) {
                record.E(record.x("firstShowAt") + 1L, "lastNotifiedAt")
            }
            10 -> {
                // Ids come from a shared counter counting down, so a counter at 0 hands out -1,
                // then -2.
                record.E((self as AtomicInteger).decrementAndGet(), "id")
                record.G("updateStatus", "newRecord")
            }
            else -> {
                (self as LongArray)[0] = record.u("clientVersion") as Long
            }
        }
    }

    override fun j(realm: io.realm.k0_2) {
        when (kind) {
            6 -> {
                val device = self as DeviceInfo
                val query = realm.r0(DeviceRecord::class.java)
                query.e("id", device.id)
                val record = query.h() as DeviceRecord?
                if (record == null) {
                    AppLog.logErrorThrowable(
                        IllegalStateException("Attempted to save a device that does not exist in db. Ignoring."),
                        "com.google.android.libraries.places.internal.ge0"
                    )
                } else {
                    val details = record.details()
                    val status = device.status
                    val storedStatus = record.status()
                    // The write is skipped only when every compared field matches and the details
                    // exist. The statuses must then also be both absent, or equal with the same
                    // report time in whole seconds.
                    if (Objects.equals(device.name, record.name()) && Objects.equals(device.serial, record.serial())
                        && Objects.equals(device.model, record.model()) && Objects.equals(device.firmware, record.firmware())
                        && device.sound == record.sound() && Objects.equals(device.color, record.color())
                        && device.volume == record.volume() && device.shared == (record.sharedFlag() == 1)
                        && device.position == record.position() && details != null
                        && Objects.equals(details.label(), device.detailsLabel) && details.kind() == device.detailsKind
                    ) {
                        if (status == null && storedStatus == null) {
                            return
                        }
                        if (status != null && storedStatus != null && status.level == storedStatus.level()
                            && status.state == storedStatus.state() && status.mode == storedStatus.mode()
                            && status.flags == storedStatus.flags() && status.errors == storedStatus.errors()
                        ) {
                            val reportedAt = status.reportedAt
                            // Milliseconds are truncated to seconds before comparing, so 5_999 ms
                            // matches a stored 5.
                            if (reportedAt != null && reportedAt.time / 1000L == storedStatus.reportedAtSeconds()) {
                                return
                            }
                        }
                    }
                    record.setUpdateStatus("updatedRecord")
                    record.setName(device.name)
                    record.setFirmware(device.firmware)
                    record.setSound(device.sound)
                    record.setColor(device.color)
                    record.setVolume(device.volume)
                    record.setSharedFlag(if (device.shared) 1 else 0)
                    record.setPosition(device.position)
                    if (record.details() == null) {
                        // Missing details are created with the record's id before the label and
                        // kind are set.
                        record.setDetails(realm.T(DeviceDetails(record.id())) as DeviceDetails)
                    }
                    val currentDetails = record.details()!!
                    // A null label is stored as an empty string.
                    currentDetails.setLabel(device.detailsLabel ?: "")
                    record.details().setKind(device.detailsKind)
                    // A status is created when the device has one and the record has none. It is
                    // removed when the device has none.
                    if (device.status != null) {
                        if (record.status() == null) {
                            val newStatus = DeviceStatus()
                            newStatus.deviceId = record.id()
                            record.setStatus(realm.T(newStatus) as DeviceStatus)
                        }
                        ge0.I(record.status(), device.status)
                    } else if (record.status() != null) {
                        record.status().remove()
                        record.setStatus(null)
                    }
                }
            }
            else -> {
                val modelClass = ((self as androidx.lifecycle.j1_2).Y as kotlin.reflect.KClass<*>).java as Class<io.realm.RealmModel>
                realm.h()
                realm.r0(modelClass).g().c()
            }
        }
    }

    override fun then(task: Task): Any? {
        when (kind) {
            13 -> {
                (self as Runnable).run()
                return com.bumptech.glide.d_2.o(null)
            }
            // The other kinds are in TaskDispatcherUnbuiltKinds.kt and TaskDispatcherLibraryCopies.kt.
            else -> throw IllegalArgumentException("TaskDispatcher kind $kind")
        }
    }
}
