package app.mapping

import android.webkit.URLUtil

import app.auth.AuthProviderId
import app.model5.DalnoraColor as DeviceColor
import app.model5.DalnoraColorId as DeviceColorId
import app.message.AppMessage
import app.message.UpgradeOldDalnoraMessage as UpgradeOldDeviceMessage
import app.model.Article
import app.model.ContentEntry
import app.model.Frame
import app.model.Message2
import app.model.RealmUpgradeMessage
import app.model.Session
import app.session.SessionStore
import app.status.UpdateStatus
import app.quirks.UiHelpers as UiText
import app.text.LocalizedText
import date.DateConverter as TimeConverter
import app.platform.PlatformToken
import app.user.UserId
import face.customize.DomainEntity
import face.customize.FaceId

import io.realm.i1_2

import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.message.MessageId

import com.google.android.gms.internal.measurement.g4_2

import java.net.URL

/**
 * kind picks the model pair that every method handles. Each when sends any unmatched kind to its
 * else branch, where the casts throw ClassCastException if the types differ.
 */
class RealmObjectMapper(@JvmField val kind: Int) : realmconfig.RealmConfig, remote.NetObjectMapper, remote.NetObjectUpdater {

    /**
     * Sets the primary key first, then fills the other fields through the same helpers that
     * writeToRealm and updateRealmObject use.
     */
    fun convertToRealm(source: Any): Any {
        return when (kind) {
            11 -> {
                val model = app.model.DeviceShareRecord()
                val item = source as app.data.remote.SyncCursor
                model.deviceKey = item.offset
                writeNetUser(item, model)
                model
            }

            10 -> {
                val model = app.model.Customer()
                val netDevice = source as app.data.remote.SyncEntry
                model.id = netDevice.startTime
                writeNetDevice(netDevice, model)
                model
            }

            12 -> {
                val model = ContentEntry()
                writeSession((source as SessionStore), model)
                model
            }

            8 -> {
                val model = Frame()
                val view = source as DomainEntity
                // The Long id is narrowed to Int here and widened back in readFromRealm. The round
                // trip keeps only ids that fit in an Int. The face sync writes the face id to width too.
                model.width = view.faceId.value.toInt()
                writeDomainEntity(view, model)
                model
            }

            9 -> {
                // A message of the user's state, as the sync receives it; read back as kind 6 reads a message.
                val model = Message2()
                val netMessage = source as app.data.remote.SyncRecord
                model.id = netMessage.recordId
                writeNetAppMessage(netMessage, model)
                model
            }

            7 -> {
                val model = Article()
                if (source is app.data.remote.NetColor) {
                    // A colour of the user's state, as the sync receives it.
                    model.count = source.id
                    writeNetColor(source, model)
                    return model
                }
                val colorObj = source as DeviceColor
                // Same Int narrowing as faceId. readFromRealm widens it back with toLong.
                model.count = colorObj.id.longId.toInt()
                writeDeviceColor(colorObj, model)
                model
            }

            6 -> {
                val model = Message2()
                val message = source as AppMessage
                model.id = message.id.longId
                // writeAppMessage dereferences meta with !!, so the session must exist before it
                // runs. It gets the same id as the message.
                model.link = Session().apply { id = model.id }
                writeAppMessage(message, model)
                model
            }

            else -> {
                val model = RealmUpgradeMessage()
                val upgradeOldDalnoraMessage = source as UpgradeOldDeviceMessage
                model.messageId = upgradeOldDalnoraMessage.id.longId
                writeUpgradeMessage(upgradeOldDalnoraMessage, model)
                model
            }
        }
    }


    override fun toRecord(entity: Any): Any = convertToRealm(entity)

    /** Kind 10 writes a server device (SyncEntry) into its stored row, kind 7 a colour, kind 9 a message, any other kind a server user (SyncCursor). */
    override fun writeNetRecord(netObject: Any, record: i1_2) {
        when (kind) {
            9 -> writeNetAppMessage(netObject as app.data.remote.SyncRecord, record as Message2)
            10 -> writeNetDevice(netObject as app.data.remote.SyncEntry, record as app.model.Customer)
            7 -> writeNetColor(netObject as app.data.remote.NetColor, record as Article)
            else -> writeNetUser(netObject as app.data.remote.SyncCursor, record as app.model.DeviceShareRecord)
        }
    }

    /** Marks a stored device (kind 10), colour (kind 7) or user deleted; SyncTransaction then removes it. A message (kind 9) gets no flag. */
    override fun initRecord(record: io.realm.RealmModel) {
        when (kind) {
            9 -> record as Message2
            10 -> (record as app.model.Customer).sequence = 1
            7 -> (record as Article).version = 1
            else -> (record as app.model.DeviceShareRecord).deletedFlag = 1
        }
    }

    /** A server change of only a device's children (kind 10): its name and last location; of a message's (kind 9): its times. */
    fun updateChildren(source: Any, target: i1_2) {
        if (kind == 9) {
            val children = source as app.data.remote.NetAppMessageChildrenOnly
            writeAppMessageMeta(target as Message2, children.id, children.data)
            return
        }
        val children = source as app.data.remote.NetDeviceChildrenOnly
        val customer = target as app.model.Customer
        writeDeviceIdentity(customer, children.id, children.data)
        writeDeviceState(customer, children.id, children.location)
    }

    override fun readRecord(record: io.realm.RealmModel): Any = readFromRealm(record)

    fun readFromRealm(proxy: io.realm.RealmModel): Any {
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
                    FaceId(realmFaceNubInfoEntity.width.toLong()),
                    realmFaceNubInfoEntity.height,
                    realmFaceNubInfoEntity.title,
                    realmFaceNubInfoEntity.depth != 0,
                    realmFaceNubInfoEntity.left != 0,
                    realmFaceNubInfoEntity.top != 0,
                    realmFaceNubInfoEntity.padding != 0,
                    realmFaceNubInfoEntity.right.takeIf { it != 0 },
                    realmFaceNubInfoEntity.bottom.takeIf { it != 0 }
                )
            }

            7 -> {
                val realmFaceColorInfoEntity = proxy as Article
                DeviceColor(
                    DeviceColorId(realmFaceColorInfoEntity.count.toLong()),
                    realmFaceColorInfoEntity.createdAt,
                    realmFaceColorInfoEntity.updatedAt,
                    realmFaceColorInfoEntity.title,
                    realmFaceColorInfoEntity.description
                )
            }

            6, 9 -> {
                val realmNotificationEntity = proxy as Message2
                // Requires meta to be set. Kind 6 messages built by convertToRealm always carry
                // one, and writeAppMessageMeta also creates one when it is missing.
                val session = realmNotificationEntity.link!!
                AppMessage(
                    MessageId(realmNotificationEntity.id),
                    TimeConverter.fromMillis(session.createdAt),
                    realmNotificationEntity.active,
                    realmNotificationEntity.stamp?.let { TimeConverter.fromMillis(it) },
                    session.expiry?.let { TimeConverter.fromMillis(it) },
                    UiText.createText(realmNotificationEntity.label, realmNotificationEntity.title),
                    UiText.createText(realmNotificationEntity.note, realmNotificationEntity.subject),
                    realmNotificationEntity.unit?.let {
                        // A button text exists only when deepLink is non-null. writeAppMessage
                        // sets link and deepLink together from buttonText.
                        UiText.createText(
                            realmNotificationEntity.kind,
                            it
                        )
                    },
                    realmNotificationEntity.code,
                    realmNotificationEntity.extra?.takeIf { URLUtil.isValidUrl(it) }?.let { URL(it) },
                    realmNotificationEntity.count != 0,
                    realmNotificationEntity.category?.let {
                        UiText.createText(
                            realmNotificationEntity.tag,
                            it
                        )
                    },
                    realmNotificationEntity.summary?.let {
                        UiText.createText(
                            realmNotificationEntity.region,
                            it
                        )
                    },
                    session.owner?.let { TimeConverter.fromMillis(it) },
                    session.parent?.let { TimeConverter.fromMillis(it) },
                    UpdateStatus.fromValue(session.token.toIntOrNull() ?: 0),
                )
            }

            else -> {
                val realmOldNotificationEntity = proxy as RealmUpgradeMessage
                UpgradeOldDeviceMessage(
                    firstShowAt = TimeConverter.fromMillis(realmOldNotificationEntity.firstShowAt),
                    remindAt = realmOldNotificationEntity.remindAt?.let { TimeConverter.fromMillis(it) },
                    lastNotifiedAt = realmOldNotificationEntity.lastNotifiedAt?.let { TimeConverter.fromMillis(it) },
                    relatedDalnoraId = DalnoraId(realmOldNotificationEntity.messageId),
                    id = MessageId(realmOldNotificationEntity.messageId),
                    isRead = realmOldNotificationEntity.isRead
                )
            }
        }
    }

    companion object {
        /**
         * A server user (SyncCursor: first name in cursor, "show_nps" in pageSize, "internal" in
         * total) in its stored row, as ge0.S reads it.
         */
        @JvmStatic
        fun writeNetUser(netUser: app.data.remote.SyncCursor, record: app.model.DeviceShareRecord) {
            record.name = netUser.cursor
            record.shareStatus = netUser.pageSize
            record.version = netUser.total
        }

        /**
         * A server device (SyncEntry: id in startTime, owner's user id in endTime, model in note,
         * OS version in unit, app version in count, hidden in flags, dark mode in level) in its stored
         * row, laid out as TaskDispatcher kind 6 writes a device: the model in email and phone, the OS
         * version in address, hidden (1) in ranking, then the name (Tag) and last location (Ellipse).
         */
        @JvmStatic
        fun writeNetDevice(netDevice: app.data.remote.SyncEntry, customer: app.model.Customer) {
            customer.parentId = netDevice.endTime
            customer.email = netDevice.note
            customer.phone = netDevice.note
            customer.address = netDevice.unit
            customer.age = netDevice.count
            customer.ranking = if (netDevice.flags) 1 else 0
            customer.code = netDevice.level
            customer.sequence = 0
            writeDeviceIdentity(customer, netDevice.startTime, netDevice.sourceRef)
            writeDeviceState(customer, netDevice.startTime, netDevice.targetRef)
        }

        /** The device's name, in the row and its Tag; a null identity leaves them as they are. */
        @JvmStatic
        fun writeDeviceIdentity(customer: app.model.Customer, ref: Long, identity: app.net.model.NetDeviceData?) {
            if (identity == null) {
                return
            }
            customer.name = identity.name
            val owner = customer.owner ?: app.model.Tag(ref)
            owner.label = identity.name
            customer.owner = owner
        }

        /** The device's last location in its Ellipse (time in whole seconds); a null one leaves it. */
        @JvmStatic
        fun writeDeviceState(customer: app.model.Customer, ref: Long, location: app.net.model.NetLocation?) {
            if (location == null) {
                return
            }
            val current = customer.location ?: app.model.Ellipse().also { it.id = ref }
            current.width = location.lat
            current.height = location.lng
            current.depth = location.alt
            current.colorIndex = location.horizontalAccuracy
            current.layer = location.verticalAccuracy
            current.createdAt = location.timestamp
            customer.location = current
        }

        @JvmStatic
        fun writeNetColor(netColor: app.data.remote.NetColor, record: Article) = with(record) {
            createdAt = netColor.rgb
            updatedAt = netColor.rgbSecondary
            title = netColor.name
            description = netColor.friendlyName
        }

        @JvmStatic
        fun writeDeviceColor(dalnoraColor: DeviceColor, record: Article) = with(record) {
            createdAt = dalnoraColor.rgb
            updatedAt = dalnoraColor.rgbSecondary
            title = dalnoraColor.name
            description = dalnoraColor.friendlyName
        }

        @JvmStatic
        fun writeAppMessage(appMessage: AppMessage, record: Message2) = with(record) {
            val container = appMessage.title
            // Each text is split into a pair of fields. readFromRealm rebuilds it with
            // UiText.createText, passing the fields in this same order.
            label = (container as? LocalizedText)?.key
            title = UiText.nonLocalizedText(container)
            val container2 = appMessage.body
            note = (container2 as? LocalizedText)?.key
            subject = UiText.nonLocalizedText(container2)
            val container3 = appMessage.buttonText
            // kind and unit (the button's key and text) are both null exactly when there is no button text.
            kind = if (container3 != null) (container3 as? LocalizedText)?.key else null
            unit =
                if (container3 != null) UiText.nonLocalizedText(container3) else null
            code = appMessage.actionLink
            extra = appMessage.image?.toString()
            // Stored as 1 or 0. readFromRealm treats any non-zero value as true.
            count = if (appMessage.shouldShowNotification) 1 else 0
            val container4 = appMessage.notificationTitle
            tag = if (container4 != null) (container4 as? LocalizedText)?.key else null
            category = if (container4 != null) UiText.nonLocalizedText(container4) else null
            val container5 = appMessage.notificationBody
            region = if (container5 != null) (container5 as? LocalizedText)?.key else null
            summary = if (container5 != null) UiText.nonLocalizedText(container5) else null
            // Optional dates stay null. Written dates go through g4_2.i and are read back with
            // TimeConverter.toDate.
            stamp = appMessage.lastNotifiedAt?.let { g4_2.i(it) }
            active = appMessage.isRead
            // meta must already be set, or this throws NullPointerException. convertToRealm kind 6
            // sets it before calling here.
            val sessionEntity = link
            sessionEntity!!.owner =
                appMessage.clickedAt?.let { g4_2.i(it) }
            sessionEntity.parent =
                appMessage.dismissedAt?.let { g4_2.i(it) }
            sessionEntity.expiry =
                appMessage.remindAt?.let { g4_2.i(it) }
            sessionEntity.createdAt = g4_2.i(appMessage.firstShowAt)
            sessionEntity.token =
                appMessage.updateStatus.value.toString()
        }

        /**
         * A server message (SyncRecord, its fields under the serializer's names: title_loc_key in subtitle, body in
         * imageUrl, body_loc_key in thumbnailUrl, body_image in sourceUrl, button_label in contentUrl,
         * button_label_loc_key in deepLink, button_link in externalId, notification_show in position,
         * notification_title in tag and its key in category, notification_body in locale and its key in summary)
         * in its stored row, laid out as writeAppMessage writes a message; what the phone keeps of it (read,
         * notified) stays.
         */
        @JvmStatic
        fun writeNetAppMessage(netAppMessage: app.data.remote.SyncRecord, record: Message2) = with(record) {
            label = netAppMessage.subtitle
            title = netAppMessage.title
            note = netAppMessage.thumbnailUrl
            subject = netAppMessage.imageUrl
            extra = netAppMessage.sourceUrl
            kind = netAppMessage.deepLink
            unit = netAppMessage.contentUrl
            code = netAppMessage.externalId
            count = netAppMessage.position
            tag = netAppMessage.category
            category = netAppMessage.tag
            region = netAppMessage.summary
            summary = netAppMessage.locale
            writeAppMessageMeta(record, netAppMessage.recordId, netAppMessage.timeRange)
        }

        /** A message's clicked, dismissed and remind times (the server's "data") in its Session, made with [id] when missing; a null range leaves them. */
        @JvmStatic
        fun writeAppMessageMeta(record: Message2, id: Long, timeRange: app.data.remote.TimeRange?) {
            val session = record.link ?: Session().also { it.id = id }
            if (timeRange != null) {
                session.owner = timeRange.startMillis
                session.parent = timeRange.endMillis
                session.expiry = timeRange.windowMillis
            }
            record.link = session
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
            session.subtitle = sessionStore.email
            session.sizeBytes = sessionStore.authProviderId.longId
            session.iconUrl = sessionStore.providerType
            // An empty token value is stored as null, so "" and a missing token read back the same
            // way.
            session.linkUrl = sessionStore.platformToken?.value?.takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun writeDomainEntity(domainEntity: DomainEntity, frame: Frame) = with(frame) {
            height = domainEntity.defaultUserOptions
            title = domainEntity.defaultName
            // Booleans are stored as 1 or 0. readFromRealm turns any non-zero value back into
            // true.
            depth = (if (domainEntity.renameDisabled) 1 else 0)
            left = (if (domainEntity.soundDisabled) 1 else 0)
            top = (if (domainEntity.skipSetup) 1 else 0)
            padding = (if (domainEntity.selfieDisabled) 1 else 0)
            // Null is stored as 0 and read back as null.
            right = domainEntity.customLogoVersion ?: 0
            bottom = domainEntity.customRingtoneVersion ?: 0
        }

    }
}
