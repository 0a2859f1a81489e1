/*
 * Bundles several callbacks into one class, picking the behaviour by the integer kind and casting
 * self to a different type for each kind, so a caller must pair each kind with the matching self
 * type or the cast fails. The per-record callback d handles kinds 9 and 10 and treats every other
 * kind as a LongArray. For kind 6, j copies a Device onto its stored Customer row and skips the
 * write when nothing differs. As a task continuation, only kind 13 is accepted.
 */
package app.dispatch

import app.async.Continuation
import app.async.Task
import com.google.android.libraries.places.internal.ge0
import app.dalnora.connection.Device
import io.realm.j0
import io.realm.l1_2
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger
import app.logging.AppLog
import app.model.Customer
import app.model.Ellipse
import app.model.Tag

class TaskDispatcher(val self: Any?, val kind: Int) : Continuation, j0, l1_2 {

    constructor(places: ge0, self: Any?, kind: Int) : this(self, kind)

    override fun d(record: io.realm.p_2) {
        when (kind) {
            // Kind 9: self is a Set of id strings, so a stored id of 42 is compared as "42".
            9 -> if ((self as Set<*>).contains(record.x("id").toInt().toString())) {
                record.E(record.x("firstShowAt") + 1L, "lastNotifiedAt")
            }
            10 -> {
                // Kind 10: every call takes the next value of the shared counter, so a counter
                // starting at 0 gives -1, then -2.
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
                // Customer is the stored DbDevice row, its owner Tag the DbDeviceData (name, position) and its
                // location Ellipse the DbDeviceLocation (DefaultRealmModuleMediator's schema map).
                val device = self as Device
                val query = realm.r0(Customer::class.java)
                query.e("id", device.itemId)
                val record = query.h() as Customer?
                if (record == null) {
                    // A device with no stored row is logged and nothing is written.
                    AppLog.logErrorThrowable(
                        IllegalStateException("Attempted to save a device that does not exist in db. Ignoring."),
                        "com.google.android.libraries.places.internal.ge0"
                    )
                } else {
                    val details = record.getOwner()
                    val status = device.location
                    val storedStatus = record.getLocation()
                    // The write is skipped only if every scalar field, the owner's label and kind,
                    // and the location all match; isShared counts as equal when ranking is 1.
                    if (Objects.equals(device.name, record.getName()) && Objects.equals(device.model, record.getEmail())
                        && Objects.equals(device.model, record.getPhone()) && Objects.equals(device.firmware, record.getAddress())
                        && device.appVersion == record.getAge() && Objects.equals(device.color, record.getNote())
                        && device.sortOrder == record.getQuota() && device.isShared == (record.getRanking() == 1)
                        && device.uiTheme == record.getCode() && details != null
                        && Objects.equals(details.getLabel(), device.name) && details.getKind() == device.position
                    ) {
                        // Neither side has a location, so the row is already current.
                        if (status == null && storedStatus == null) {
                            return
                        }
                        if (status != null && storedStatus != null && status.latitude == storedStatus.getWidth()
                            && status.longitude == storedStatus.getHeight() && status.altitude == storedStatus.getDepth()
                            && status.horizontalAccuracy == storedStatus.getColorIndex() && status.verticalAccuracy == storedStatus.getLayer()
                        ) {
                            val reportedAt = status.acquiredAt
                            // acquiredAt is in milliseconds and createdAt in seconds, so 5999 ms
                            // matches a stored 5.
                            if (reportedAt != null && reportedAt.time / 1000L == storedStatus.getCreatedAt()) {
                                return
                            }
                        }
                    }
                    // Reached whenever any field differs; the marker is set before the fields are
                    // overwritten.
                    record.setCity("updatedRecord")
                    record.setName(device.name)
                    record.setEmail(device.model)
                    record.setPhone(device.model)
                    record.setAddress(device.firmware)
                    record.setAge(device.appVersion)
                    record.setNote(device.color)
                    record.setQuota(device.sortOrder)
                    record.setRanking(if (device.isShared) 1 else 0)
                    record.setCode(device.uiTheme)
                    // A missing owner is created with the record's id, which lets the non-null
                    // assertion below hold.
                    if (record.getOwner() == null) {
                        record.setOwner(realm.T(Tag(record.getId())) as Tag)
                    }
                    val currentDetails = record.getOwner()!!
                    // A null device name is stored as an empty label.
                    currentDetails.setLabel(device.name ?: "")
                    record.getOwner().setKind(device.position)
                    // A new location reuses the record's id before both locations are passed to
                    // ge0.I.
                    if (device.location != null) {
                        if (record.getLocation() == null) {
                            val newStatus = Ellipse()
                            newStatus.setId(record.getId())
                            record.setLocation(realm.T(newStatus) as Ellipse)
                        }
                        ge0.I(record.getLocation(), device.location)
                    } else if (record.getLocation() != null) {
                        record.getLocation().o()
                        record.setLocation(null)
                    }
                }
            }
            else -> {
                // self carries a KClass in Y, and its Java class selects the model that is
                // queried.
                val modelClass = ((self as androidx.lifecycle.j1_2).Y as kotlin.reflect.KClass<*>).java as Class<io.realm.RealmModel>
                realm.h()
                realm.r0(modelClass).g().c()
            }
        }
    }

    override fun then(task: Task): Any? {
        when (kind) {
            // Kind 13 runs the Runnable on the calling thread and ignores the task's result.
            13 -> {
                (self as Runnable).run()
                return com.bumptech.glide.d_2.o(null)
            }
            // The other kinds are in TaskDispatcherUnbuiltKinds.kt and TaskDispatcherLibraryCopies.kt.
            else -> throw IllegalArgumentException("TaskDispatcher kind $kind")
        }
    }
}
