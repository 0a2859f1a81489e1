package app.mapping

import android.webkit.URLUtil

import androidx.fragment.app.FragmentActivity

import app.adapter.HttpGetResponse
import app.auth.AuthProviderId
import app.camera.capture.ResponseParser
import app.camera.capture.SurfaceCloser
import app.camera.capture.SurfaceRecord
import app.camera.core.CameraQuirks
import app.camera.queue.SurfaceQueue
import app.camera.request.RequestConfig
import app.model5.DalnoraColor as DeviceColor
import app.model5.DalnoraColorId as DeviceColorId
import app.data.remote.NetAppMessageChildrenOnly
import app.data.remote.NetDeviceChildrenOnly
import app.data.remote.SyncCursor
import app.data.remote.SyncEntry
import app.data.remote.SyncRecord
import app.data.remote.TimeRange
import app.events.RealmEventSink
import app.lifecycle.FragmentAttachListener
import app.message.AppMessage
import app.message.UpgradeOldDeviceMessage
import app.model.Article
import app.model.ContentEntry
import app.model.Customer
import app.model.DeviceShareRecord
import app.model.Ellipse
import app.model.Frame
import app.model.Message2
import app.model.RealmUpgradeMessage
import app.model.Session
import app.model.Tag
import app.net.model.NetDeviceData
import app.net.model.SensorReading
import app.realm.RealmConverter
import app.realm.RealmEventListener
import app.realm.RealmLifecycle
import app.retry.RealmRetryHook
import app.schema.RealmSchemaHook
import app.sensor.SensorReadingUtils
import app.session.SessionStore
import app.status.UpdateStatus
import app.text.UiText
import app.time.TimeConverter
import app.platform.PlatformToken
import app.trace.RealmTraceTrimmer
import app.user.UserId
import face.customize.DomainEntity
import face.customize.FaceId

import io.realm.i1_2
import io.realm.m0_2
import io.realm.internal.TableQuery
import io.realm.internal.objectstore.OsKeyPathMapping
import io.realm.internal.z_2

import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.message.MessageId

import com.google.android.gms.internal.measurement.g4_2

import org.json.JSONObject

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * kind picks the model pair that every method handles. Each when sends any unmatched kind to its
 * else branch, where the casts throw ClassCastException if the types differ.
 */
class RealmObjectMapper(@JvmField val kind: Int) : realmconfig.RealmConfig, AuthCallback, CameraQuirks, RealmConverter, RealmLifecycle, RealmEventListener, FragmentAttachListener, RealmEventSink, ResponseParser, RealmSchemaHook, RealmRetryHook, RealmTraceTrimmer {

    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    override fun shouldSkip(value: Int): Boolean {
        return false
    }

    override fun onRecord(payload: Any) {}
    /**
     * Kind 9 only checks that the model is a Message2 and sets no flag. Any kind other than 9 or
     * 10 must pass a DeviceShareRecord.
     */
    override fun markDirty(model: i1_2) {
        when (kind) {
            9 -> model as Message2
            10 -> (model as Customer).syncFlag = 1
            else -> (model as DeviceShareRecord).syncFlag = 1
        }
    }

    override fun onEvent(eventType: Int, payload: Any) {}
    override fun onCommit() {}
    override fun onFragmentAttached(manager: FragmentActivity) {}

    /**
     * Sets the primary key first, then fills the other fields through the same helpers that
     * writeToRealm and updateRealmObject use.
     */
    override fun convertToRealm(source: Any): Any {
        return when (kind) {
            12 -> {
                val model = ContentEntry()
                writeSession((source as SessionStore), model)
                model
            }

            11 -> {
                val model = DeviceShareRecord(0)
                val item = source as SyncCursor
                model.shareId = item.offset
                model.cursor = item.cursor
                model.status = item.pageSize
                model.page = item.total
                model
            }

            10 -> {
                val model = Customer(0)
                val netDevice = source as SyncEntry
                model.deviceId = netDevice.startTime
                writeNetDevice(netDevice, model)
                model
            }

            9 -> {
                val model = Message2()
                val source2 = source as SyncRecord
                model.id = source2.recordId
                writeNetAppMessage(source2, model)
                model
            }

            8 -> {
                val model = Frame()
                val view = source as DomainEntity
                // The Long id is narrowed to Int here and widened back in readFromRealm. The round
                // trip keeps only ids that fit in an Int.
                model.faceId = view.faceId.value.toInt()
                writeDomainEntity(view, model)
                model
            }

            7 -> {
                val model = Article()
                val colorObj = source as DeviceColor
                // Same Int narrowing as faceId. readFromRealm widens it back with toLong.
                model.colorId = colorObj.id.value.toInt()
                writeDeviceColor(colorObj, model)
                model
            }

            6 -> {
                val model = Message2()
                val message = source as AppMessage
                model.id = message.messageId.longId
                // writeAppMessage dereferences meta with !!, so the session must exist before it
                // runs. It gets the same id as the message.
                model.meta = Session().apply { id = model.id }
                writeAppMessage(message, model)
                model
            }

            else -> {
                val model = RealmUpgradeMessage()
                val upgradeOldDalnoraMessage = source as UpgradeOldDeviceMessage
                model.messageId = upgradeOldDalnoraMessage.messageId.longId
                writeUpgradeMessage(upgradeOldDalnoraMessage, model)
                model
            }
        }
    }

    /**
     * Writes every field except the primary key. Only convertToRealm sets the key. Kinds not
     * matched above fall to the else branch.
     */
    override fun writeToRealm(source: Any, target: i1_2) {
        when (kind) {
            12 -> {
                val sessionStore = source as SessionStore
                val session = target as ContentEntry
                writeSession(sessionStore, session)
                return
            }

            8 -> {
                val view = source as DomainEntity
                val frame = target as Frame
                writeDomainEntity(view, frame)
                return
            }

            7 -> {
                val colorObj = source as DeviceColor
                val article = target as Article
                writeDeviceColor(colorObj, article)
                return
            }

            6 -> {
                val appMessage = source as AppMessage
                val message = target as Message2
                writeAppMessage(appMessage, message)
                return
            }

            else -> {
                val upgradeOldDalnoraMessage = source as UpgradeOldDeviceMessage
                val message2 = target as RealmUpgradeMessage
                writeUpgradeMessage(upgradeOldDalnoraMessage, message2)
                return
            }
        }
    }

    /**
     * Kind 11 keeps the stored shareId and rewrites only cursor, status and page.
     */
    override fun updateRealmObject(source: Any, target: i1_2) {
        when (kind) {
            10 -> {
                val customerResponse = source as SyncEntry
                val realmModel = target as Customer
                writeNetDevice(customerResponse, realmModel)
            }

            9 -> {
                val msgDto = source as SyncRecord
                val messageEntity = target as Message2
                writeNetAppMessage(msgDto, messageEntity)
            }

            else -> {
                val netObject = source as SyncCursor
                val record = target as DeviceShareRecord
                record.cursor = netObject.cursor
                record.status = netObject.pageSize
                record.page = netObject.total
            }
        }
    }

    /**
     * Kind 9 refreshes the message meta. Every other kind refreshes both child objects of a
     * Customer.
     */
    override fun updateChildren(source: Any, target: i1_2) {
        when (kind) {
            9 -> {
                val netAppMessageChildren = source as NetAppMessageChildrenOnly
                val messageEntity = target as Message2
                writeAppMessageMeta(messageEntity, netAppMessageChildren.id, netAppMessageChildren.data)
            }

            else -> {
                val netDeviceChildren = source as NetDeviceChildrenOnly
                val customer = target as Customer
                val id = netDeviceChildren.id
                writeDeviceIdentity(customer, id, netDeviceChildren.data)
                writeDeviceState(customer, id, netDeviceChildren.location)
            }
        }
    }

    override fun toRecord(entity: Any): Any = convertToRealm(entity)

    override fun readRecord(record: i1_2): Any = readFromRealm(record)

    override fun readFromRealm(proxy: i1_2): Any {
        return when (kind) {
            12 -> {
                val sharedPrefsEntity = proxy as ContentEntry
                SessionStore(
                    UserId(sharedPrefsEntity.minTime),
                    sharedPrefsEntity.label,
                    sharedPrefsEntity.endTime,
                    DeviceId(sharedPrefsEntity.beginTime),
                    sharedPrefsEntity.subtitle,
                    AuthProviderId(sharedPrefsEntity.sizeBytes),
                    sharedPrefsEntity.iconUrl,
                    sharedPrefsEntity.linkUrl?.takeIf { it.length > 0 }?.let { PlatformToken(it) }
                )
            }

            8 -> {
                val realmFaceNubInfoEntity = proxy as Frame
                DomainEntity(
                    FaceId(realmFaceNubInfoEntity.faceId.toLong()),
                    realmFaceNubInfoEntity.width,
                    realmFaceNubInfoEntity.title,
                    realmFaceNubInfoEntity.shape != 0,
                    realmFaceNubInfoEntity.color != 0,
                    realmFaceNubInfoEntity.shader != 0,
                    realmFaceNubInfoEntity.opacity != 0,
                    realmFaceNubInfoEntity.layer.takeIf { it != 0 },
                    realmFaceNubInfoEntity.weight.takeIf { it != 0 }
                )
            }

            7 -> {
                val realmFaceColorInfoEntity = proxy as Article
                DeviceColor(
                    DeviceColorId(realmFaceColorInfoEntity.colorId.toLong()),
                    realmFaceColorInfoEntity.colorA,
                    realmFaceColorInfoEntity.colorB,
                    realmFaceColorInfoEntity.name,
                    realmFaceColorInfoEntity.description
                )
            }

            6 -> {
                val realmNotificationEntity = proxy as Message2
                // Requires meta to be set. Kind 6 messages built by convertToRealm always carry
                // one, and writeAppMessageMeta also creates one when it is missing.
                val session = realmNotificationEntity.meta!!
                AppMessage(
                    MessageId(realmNotificationEntity.id),
                    TimeConverter.toDate(session.createdAt),
                    realmNotificationEntity.isRead,
                    realmNotificationEntity.status?.let { TimeConverter.toDate(it) },
                    session.expiry?.let { TimeConverter.toDate(it) },
                    UiText.createText(realmNotificationEntity.subtitle, realmNotificationEntity.title),
                    UiText.createText(realmNotificationEntity.thumbnailUrl, realmNotificationEntity.imageUrl),
                    realmNotificationEntity.deepLink?.let {
                        // A button text exists only when deepLink is non-null. writeAppMessage
                        // sets link and deepLink together from buttonText.
                        UiText.createText(
                            realmNotificationEntity.link,
                            it
                        )
                    },
                    realmNotificationEntity.externalId,
                    realmNotificationEntity.sourceUrl?.takeIf { URLUtil.isValidUrl(it) }?.let { URL(it) },
                    realmNotificationEntity.position != 0,
                    realmNotificationEntity.category?.let {
                        UiText.createText(
                            realmNotificationEntity.tag,
                            it
                        )
                    },
                    realmNotificationEntity.summary?.let {
                        UiText.createText(
                            realmNotificationEntity.locale,
                            it
                        )
                    },
                    session.owner?.let { TimeConverter.toDate(it) },
                    session.parent?.let { TimeConverter.toDate(it) },
                    UpdateStatus.fromValue(session.weight),
                )
            }

            else -> {
                val realmOldNotificationEntity = proxy as RealmUpgradeMessage
                UpgradeOldDeviceMessage(
                    TimeConverter.toDate(realmOldNotificationEntity.firstShowAt),
                    realmOldNotificationEntity.remindAt?.let { TimeConverter.toDate(it) },
                    realmOldNotificationEntity.lastNotifiedAt?.let { TimeConverter.toDate(it) },
                    DalnoraId(realmOldNotificationEntity.messageId),
                    MessageId(realmOldNotificationEntity.messageId),
                    realmOldNotificationEntity.isRead
                )
            }
        }
    }

    /**
     * settingsJson is ignored. The result depends only on the current time.
     */
    override fun parse(config: RequestConfig, settingsJson: JSONObject): SurfaceRecord {
        return createRetryPolicy(config)
    }

    // Keeps the first and the last 512 frames of traces longer than 1024 frames.
    override fun trimStackTrace(stack: Array<StackTraceElement?>): Array<StackTraceElement?> {
        return if (stack.size <= 1024) {
            stack
        } else {
            val result = arrayOfNulls<StackTraceElement>(1024)
            // For a 1500-frame trace, the result holds indices 0 to 511 followed by 988 to 1499.
            System.arraycopy(stack, 0, result, 0, 512)
            System.arraycopy(stack, stack.size - 512, result, 512, 512)
            return result
        }
    }

    override fun createAdapter(requestTimeoutMs: Int) = null

    companion object {
        @JvmStatic
        fun writeNetDevice(
            netDevice: SyncEntry,
            customer: Customer
        ) {
            // startTime is the id given to a newly created owner or location child. Existing
            // children keep their own id.
            val ref = netDevice.startTime
            customer.rssi = netDevice.endTime
            customer.label = netDevice.label
            customer.category = netDevice.note
            customer.cursor = netDevice.code
            customer.subtitle = netDevice.unit
            customer.page = netDevice.count
            // Both null and empty extra are stored as null.
            customer.tag = netDevice.extra.orEmpty().takeIf { it.isNotEmpty() }
            customer.summary = netDevice.kind
            customer.status = netDevice.flags
            customer.weight = netDevice.level
            // Children are written last, after all scalar fields.
            writeDeviceIdentity(customer, ref, netDevice.sourceRef)
            writeDeviceState(customer, ref, netDevice.targetRef)
        }

        // Stores a valid reading in the location child, or deletes the managed child otherwise.
        @JvmStatic
        fun writeDeviceState(
            customer: Customer,
            ref: Long,
            ability: SensorReading?
        ) {
            // A null reading leaves the existing location untouched. Only a non-null reading that
            // fails isValid removes it.
            if (ability == null) {
                return
            }

            val location: Ellipse?
            if (SensorReadingUtils.isValid(ability)) {
                var current = customer.location
                if (current == null) {
                    current = Ellipse()
                    current.id = ref
                    // The field writes below go to whichever object current holds after this step.
                    // If T returns a non-null result, that result replaces the new Ellipse, so
                    // this step has to come first.
                    val realm = customer.p()
                    if (realm != null) {
                        val managed = realm.T(current) as Ellipse?
                        if (managed != null) {
                            current = managed
                        }
                    }
                }
                current.left = ability.lat
                current.top = ability.lon
                current.width = ability.alt
                current.height = ability.rssi
                current.depth = ability.batteryLevel
                current.colorIndex = ability.timestamp
                location = current
            } else {
                val existing = customer.location
                // o() is called only when the old child is a z_2. Any other value is just unlinked
                // by the assignment after this branch.
                if (existing is z_2) {
                    existing.o()
                }
                location = null
            }
            customer.location = location
        }

        @JvmStatic
        fun writeDeviceIdentity(
            customer: Customer,
            ref: Long,
            ability: NetDeviceData?
        ) {
            // A null identity leaves owner unchanged.
            if (ability == null) {
                return
            }

            // An existing owner is reused and keeps its id. ref is used only when a new Tag has to
            // be created.
            var owner = customer.owner
            if (owner == null) {
                owner = Tag(0)
                owner.id = ref
                // Same replacement rule as writeDeviceState: if T returns non-null, it takes the
                // place of the new Tag before name is written.
                val realm = customer.p()
                if (realm != null) {
                    val managed = realm.T(owner) as Tag?
                    if (managed != null) {
                        owner = managed
                    }
                }
            }
            owner.left = ability.name
            customer.owner = owner
        }

        @JvmStatic
        fun addObjectIdsToQuery(
            query: TableQuery,
            mapping: OsKeyPathMapping?,
            propertyName: String,
            vararg objects: m0_2
        ) {
            // For an empty objects array, an empty key array is passed to d. An
            // IllegalStateException from a() is rethrown as IllegalArgumentException with the
            // original as cause.
            val objKeys = try {
                LongArray(
                    objects.size
                ) { objects[it].a() }
            } catch (e: IllegalStateException) {
                throw IllegalArgumentException(
                    "Unmanaged Realm objects are not valid query arguments",
                    e
                )
            }
            query.d(
                mapping,
                propertyName,
                objKeys
            )
        }

        @JvmStatic
        fun createRetryPolicy(config: RequestConfig): SurfaceRecord {
            // The first value expires 3,600,000 ms after now, which is one hour. config is not
            // read.
            return SurfaceRecord(
                System.currentTimeMillis() + 3600000,
                SurfaceQueue(8),
                SurfaceCloser(true, false, false),
                10.0,
                1.2,
                60,
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpGetConnection(url: String): HttpGetResponse {
            // The cast fails with ClassCastException for URLs whose connection is not an
            // HttpURLConnection. connect() failures surface as IOException.
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connect()
            // The open connection is handed to HttpGetResponse and is not disconnected here.
            val parsed = HttpGetResponse(conn)
            return parsed
        }

        @JvmStatic
        fun writeDeviceColor(dalnoraColor: DeviceColor, record: Article) = with(record) {
            colorA = dalnoraColor.rgb
            colorB = dalnoraColor.rgbSecondary
            name = dalnoraColor.name
            description = dalnoraColor.friendlyName
        }

        @JvmStatic
        fun writeAppMessage(appMessage: AppMessage, record: Message2) = with(record) {
            val container = appMessage.title
            // Each text is split into a pair of fields. readFromRealm rebuilds it with
            // UiText.createText, passing the fields in this same order.
            subtitle = UiText.getTextOrEmpty(container)
            title = UiText.getNonLocalizedText(container)
            val container2 = appMessage.body
            thumbnailUrl = UiText.getTextOrEmpty(container2)
            imageUrl = UiText.getNonLocalizedText(container2)
            val container3 = appMessage.buttonText
            // link and deepLink are both null exactly when there is no button text.
            link = if (container3 != null) UiText.getTextOrEmpty(container3) else null
            deepLink =
                if (container3 != null) UiText.getNonLocalizedText(container3) else null
            externalId = appMessage.actionLink
            // Stored as 1 or 0. readFromRealm treats any non-zero value as true.
            position = if (appMessage.shouldShowNotification) 1 else 0
            val container4 = appMessage.notificationTitle
            tag = if (container4 != null) UiText.getText(container4) else null
            category = if (container4 != null) UiText.getNonLocalizedText(container4) else null
            val container5 = appMessage.notificationBody
            locale = if (container5 != null) UiText.getText(container5) else null
            summary = if (container5 != null) UiText.getNonLocalizedText(container5) else null
            // Optional dates stay null. Written dates go through g4_2.i and are read back with
            // TimeConverter.toDate.
            status = appMessage.lastNotifiedAt?.let { g4_2.i(it) }
            isRead = appMessage.isRead
            // meta must already be set, or this throws NullPointerException. convertToRealm kind 6
            // sets it before calling here.
            val sessionEntity = meta
            sessionEntity!!.owner =
                appMessage.clickedAt?.let { g4_2.i(it) }
            sessionEntity.parent =
                appMessage.dismissedAt?.let { g4_2.i(it) }
            sessionEntity.expiry =
                appMessage.remindAt?.let { g4_2.i(it) }
            sessionEntity.createdAt = g4_2.i(appMessage.firstShowAt)
            sessionEntity.weight =
                appMessage.updateStatus.value
        }

        @JvmStatic
        fun writeUpgradeMessage(
            upgradeOldDalnoraMessage: UpgradeOldDeviceMessage,
            record: RealmUpgradeMessage
        ) = with(record) {
            // firstShowAt is required. The other two dates are optional and stored as null when
            // absent.
            firstShowAt = g4_2.i(upgradeOldDalnoraMessage.firstShowAt)
            isRead = upgradeOldDalnoraMessage.isRead
            remindAt = upgradeOldDalnoraMessage.remindAt?.let { g4_2.i(it) }
            lastNotifiedAt = upgradeOldDalnoraMessage.lastNotifiedAt?.let { g4_2.i(it) }
        }
        
        @JvmStatic
        fun writeSession(
            sessionStore: SessionStore,
            session: ContentEntry
        ) {
            session.minTime = sessionStore.userId.value
            session.label = sessionStore.token
            session.endTime = sessionStore.clientVersion
            session.beginTime = sessionStore.deviceId.longId
            session.sizeBytes = sessionStore.authProviderId.value
            session.iconUrl = sessionStore.providerType
            // An empty token value is stored as null, so "" and a missing token read back the same
            // way.
            session.linkUrl = sessionStore.platformToken?.value?.takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun writeDomainEntity(domainEntity: DomainEntity, frame: Frame) = with(frame) {
            width = domainEntity.width
            title = domainEntity.height
            // Booleans are stored as 1 or 0. readFromRealm turns any non-zero value back into
            // true.
            shape = (if (domainEntity.depth) 1 else 0)
            color = (if (domainEntity.left) 1 else 0)
            shader = (if (domainEntity.top) 1 else 0)
            opacity = (if (domainEntity.padding) 1 else 0)
            // Null is stored as 0 and read back as null.
            layer = domainEntity.right ?: 0
            weight = domainEntity.bottom ?: 0
        }


        @JvmStatic
        fun writeAppMessageMeta(
            target: Message2,
            id: Long,
            timeRange: TimeRange?
        ) {
            var session = target.meta
            // A missing session is created with the given id. An existing one keeps its id.
            if (session == null) {
                session = Session()
                session.id = id
            }

            // A null range leaves the stored times unchanged.
            if (timeRange != null) {
                session.owner = timeRange.endTimeMs
                session.parent = timeRange.startTimeMs
                session.expiry = timeRange.slotDurationMs
            }

            target.meta = session
        }

        @JvmStatic
        fun writeNetAppMessage(
            netAppMessage: SyncRecord,
            messageEntity: Message2
        ) = with(messageEntity) {
            // Incoming title goes to subtitle and subtitle to title, the same pairing
            // writeAppMessage uses. readFromRealm passes them to createText in that order.
            subtitle = netAppMessage.title
            title = netAppMessage.subtitle
            thumbnailUrl = netAppMessage.imageUrl
            imageUrl = netAppMessage.thumbnailUrl
            sourceUrl = netAppMessage.sourceUrl
            link = netAppMessage.contentUrl
            deepLink = netAppMessage.deepLink
            externalId = netAppMessage.externalId
            position = netAppMessage.position
            tag = netAppMessage.tag
            category = netAppMessage.category
            locale = netAppMessage.locale
            summary = netAppMessage.summary
            // Runs after the scalar fields and creates meta when it is missing.
            writeAppMessageMeta(messageEntity, netAppMessage.recordId, netAppMessage.timeRange)
        }
    }
}
