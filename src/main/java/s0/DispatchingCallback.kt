/*
 * Writes a server-sent user state JSON into the local Realm store from inside a transaction. Most
 * sections go through SyncQueueProcessor.applyNetChanges or applyNetChangesWithChildren, each
 * given the section's JSON key, a mapper, the change serializers and the Realm class. The
 * chipolos, named_locations and privacy_settings sections are decoded by hand here. first must be
 * a SyncQueueProcessor and second a JSONObject, because both are cast at the start of j. The
 * processor instance is used only for its mainHandler and applyNamedLocations.
 */
package s0

import net.dalnora.model.model.RecordStatus
import app.data.remote.ChildUpdate
import app.data.remote.Credentials
import app.data.remote.DeletedEntity
import app.data.remote.DeletedRecord
import app.data.remote.EntityIdentifiable
import app.data.remote.NetAppMessageChildrenOnly
import app.data.remote.NetChangeDeserializer
import app.data.remote.NetChangeWithChildrenDeserializer
import app.data.remote.NetColor
import app.data.remote.NetDeviceChildrenOnly
import app.data.remote.NetFace
import app.data.remote.RecordIdentifiable
import app.data.remote.SyncCursor
import app.data.remote.SyncEntry
import app.data.remote.SyncRecord
import app.data.remote.UpdateOrNew
import app.data.remote.UpdateOrNewAlt
import app.logging.AppLog
import app.mapping.ModelMapper
import app.mapping.RealmObjectMapper
import app.model.Article
import app.model.Attachment
import app.model.Customer
import app.model.DeviceShareRecord
import app.model.Frame
import app.model.Message2
import app.model.Options
import app.model.Settings2
import app.model.UploadJob
import app.model3.DeviceInfoDto
import app.model3.NetDalnoraSerializer
import app.model3.NetId
import app.model3.SettingsDto
import app.model3.ShareDto
import app.util2.AppUtils
import com.bumptech.glide.c_2
import io.realm.j0
import io.realm.k0_2
import json.JsonInstance
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.json.JSONException
import org.json.JSONObject
import sync.SyncQueueProcessor

/**
 * The sync's merged callback, told apart by kind. The kind in the build is the loadStateJSON Realm
 * transaction (j): first is the SyncQueueProcessor, second the user state JSON the server sent.
 * Its other kinds are in DispatchingCallbackUnbuiltKinds.kt.
 */
class DispatchingCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : j0 {

    /**
     * The loadStateJSON transaction: stores the user's state (second) section by section. Sections
     * are applied in a fixed order. A JSONException stops every later section and is logged, not
     * rethrown.
     */
    override fun j(realm: k0_2) {
        val processor = this.first as SyncQueueProcessor
        val obj = this.second as JSONObject
        // In this method a JSONException comes from getJSONArray or getJSONObject when a section
        // or one of its elements is not an array or object. kotlinx decoding errors are of another
        // type, so this catch does not handle them.
        try {
            SyncQueueProcessor.applyNetChanges(
                obj,
                realm,
                "auth_providers",
                ModelMapper(9),
                Credentials.Companion.serializer(),
                Attachment::class.java
            )
            // Sections with children take a second serializer for changes that carry only child
            // data, as the chipolos loop below does by hand.
            SyncQueueProcessor.applyNetChangesWithChildren(
                obj,
                realm,
                "devices",
                RealmObjectMapper(10),
                SyncEntry.Companion.serializer(),
                NetDeviceChildrenOnly.Companion.serializer(),
                Customer::class.java
            )
            SyncQueueProcessor.applyNetChanges(
                obj,
                realm,
                "users",
                RealmObjectMapper(11),
                SyncCursor.Companion.serializer(),
                DeviceShareRecord::class.java
            )
            SyncQueueProcessor.applyNetChanges(
                obj,
                realm,
                "colors",
                RealmObjectMapper(7),
                NetColor.Companion.serializer(),
                Article::class.java
            )
            SyncQueueProcessor.applyNetChanges(
                obj,
                realm,
                "faces",
                ModelMapper(10),
                NetFace.Companion.serializer(),
                Frame::class.java
            )
            if (obj.has("chipolos")) {
                val jSONArray = obj.getJSONArray("chipolos")
                for (index in 0 until jSONArray.length()) {
                    // Each element is turned back into a string so that the kotlinx deserializer
                    // can decode it. The result's type picks the branch: full update or new,
                    // children-only, or deletion. device is the Settings2 result for change.id, or
                    // null.
                    val string = jSONArray.getJSONObject(index).toString()
                    // A change of only the children (its location) comes as a JSON object.
                    val deserializer = NetChangeWithChildrenDeserializer(NetDalnoraSerializer, JsonObject.serializer())
                    val change = JsonInstance.decodeFromString(deserializer, string) as EntityIdentifiable
                    val query = realm.r0(Settings2::class.java)
                    query.e("id", change.id)
                    val device = query.h() as Settings2?
                    if (change is UpdateOrNewAlt) {
                        // A full change carries a DeviceInfoDto, in which interval stands for
                        // last_seen_at and sensorReading for the optional location.
                        val deviceInfoDto = change.netObject as DeviceInfoDto
                        if (device != null) {
                            // The newest of last_seen_at and the location's time counts. For
                            // example, 100 and 150 give 150; with a stored 150 the change is
                            // skipped, because it must be strictly newer.
                            var max = deviceInfoDto.interval
                            val location = deviceInfoDto.sensorReading
                            if (location != null) {
                                max = Math.max(max, location.timestamp)
                            }
                            if (max <= SyncQueueProcessor.lastModified(device)) {
                                continue
                            }
                        } else if (deviceInfoDto.sensorReading == null) {
                            // A tracker with no stored row is created only when the change has a
                            // location. Without sensorReading the entry is skipped.
                            continue
                        }
                        // A known dalnora takes the server's fields in its stored row; a new one is stored.
                        if (device != null) {
                            AppUtils.updateDevice(deviceInfoDto, device)
                            continue
                        }
                        realm.P(AppUtils.createDevice(deviceInfoDto))
                        continue
                    }
                    if (change !is ChildUpdate) {
                        // A deletion only flags the row as deleted. Changes for unknown trackers
                        // are ignored.
                        if (change is DeletedEntity && device != null) {
                            device.batchSize = 1
                        }
                        continue
                    }
                    // A children-only change is a raw JsonObject, and only its location child is
                    // read. Without a stored row, or without a location, the entry is skipped.
                    val children = change.netObject as JsonObject
                    if (device == null) {
                        continue
                    }
                    val location = children["location"]?.jsonObject ?: continue
                    // timestamp, lat, lng, alt, h_acc and v_acc must all be present. A missing key
                    // throws from !!, and a non-numeric value throws from the kotlinx accessors.
                    val timestamp = location["timestamp"]!!.jsonPrimitive.long
                    // Negative location timestamps are clamped to 0, and only a newer location is
                    // applied.
                    if (Math.max(0L, timestamp) > SyncQueueProcessor.lastModified(device)) {
                        var shape = device.shape
                        // The first location for a tracker makes a Rectangle with the change's id,
                        // passes it to realm.T and links the returned object to the tracker. Later
                        // locations overwrite that same shape.
                        if (shape == null) {
                            shape = realm.T(app.model.Rectangle().apply { id = change.id }) as app.model.Rectangle
                            device.shape = shape
                        }
                        // lat and lng go into width and height, alt into depth, and the two
                        // accuracies into colorIndex and layer. The raw timestamp, not the clamped
                        // one, is kept in createdAt and lastSync.
                        shape.width = location["lat"]!!.jsonPrimitive.double
                        shape.height = location["lng"]!!.jsonPrimitive.double
                        shape.depth = location["alt"]!!.jsonPrimitive.double
                        shape.colorIndex = location["h_acc"]!!.jsonPrimitive.int
                        shape.layer = location["v_acc"]!!.jsonPrimitive.int
                        shape.createdAt = timestamp
                        device.lastSync = timestamp
                    }
                }
            }
            SyncQueueProcessor.applyNetChanges(
                obj,
                realm,
                "shares",
                ModelMapper(12),
                app.data.remote.NetShareSerializer,
                UploadJob::class.java
            )
            if (obj.has("named_locations")) {
                val jSONArray2 = obj.getJSONArray("named_locations")
                // Named locations are only collected here, as updates (SettingsDto) in one list
                // and deletion ids in the other, and are not written to Realm by this transaction.
                val arrayList = ArrayList<SettingsDto>()
                val arrayList2 = ArrayList<NetId>()
                for (index in 0 until jSONArray2.length()) {
                    val string2 = jSONArray2.getJSONObject(index).toString()
                    val netObjectSerializer = SyncQueueProcessor.serializerOf(app.model3.NetNamedLocationSerializer)
                    val deserializer = NetChangeDeserializer(netObjectSerializer)
                    val change = JsonInstance.decodeFromString(deserializer, string2) as RecordIdentifiable
                    val id = change.id
                    if (change is UpdateOrNew) {
                        arrayList.add(change.netObject as SettingsDto)
                    } else if (change is DeletedRecord && id != -1L) {
                        arrayList2.add(NetId(id))
                    }
                }
                // Updates and deletions go in one post to the sync's handler, and nothing is
                // posted when both lists are empty.
                if (arrayList.isNotEmpty() || arrayList2.isNotEmpty()) {
                    // applyNamedLocations runs later on the processor's main handler, outside this
                    // Realm transaction, with both lists as they are when the loop ends.
                    processor.mainHandler.post { processor.applyNamedLocations(arrayList, arrayList2) }
                }
            }
            SyncQueueProcessor.applyNetChangesWithChildren(
                obj,
                realm,
                "app_messages",
                RealmObjectMapper(9),
                SyncRecord.Companion.serializer(),
                NetAppMessageChildrenOnly.Companion.serializer(),
                Message2::class.java
            )
            if (obj.has("privacy_settings")) {
                // optJSONObject gives null when the value is not an object. So a non-object, like
                // an empty object, leaves the privacy settings untouched.
                val jSONObject2 = obj.optJSONObject("privacy_settings")
                if (jSONObject2 != null && jSONObject2.length() > 0) {
                    val string3 = jSONObject2.toString()
                    val objectSerializer2 = SyncQueueProcessor.serializerOf(ShareDto.Companion.serializer() as fo.b_2<ShareDto>)
                    val privacyDto = JsonInstance.decodeFromString(objectSerializer2, string3)
                    // existing is the stored Options row or null. A single row holds every privacy
                    // setting.
                    val existing = realm.r0(Options::class.java).h() as Options?
                    if (existing != null) {
                        // A choice made on the phone (marked "updatedRecord") stays until the sync has sent it.
                        if (existing.label != RecordStatus.updatedRecord.name) {
                            c_2.H(privacyDto, existing)
                        }
                        // Privacy settings are the last section, so returning here skips only the
                        // creation of a new row below.
                        return
                    }
                    // With no stored row, a new Options is passed with the decoded DTO to c_2.H
                    // and then to realm.P.
                    val options = Options()
                    c_2.H(privacyDto, options)
                    realm.P(options)
                }
            }
        } catch (e2: JSONException) {
            AppLog.logErrorThrowableFormatted("s40.d", "loadStateJSON", e2)
        }
    }
}
