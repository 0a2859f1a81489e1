/*
 * Converts between domain objects (app update, dalnora unusable and firmware update messages,
 * shares, credentials, NetFace objects and DeviceStats) and the realm record classes, with `type`
 * choosing which pair each instance method handles. toRecord builds a new record, writes its id
 * field and then calls one of the companion fill helpers. updateRecord calls the same helpers on
 * an existing record, so a create and a later update write the same fields and leave the id alone.
 * writeNetRecord and initRecord serve the credential, NetFace and DeviceStats records, and
 * readRecord rebuilds the messages for types 6 to 8.
 */
package app.mapping

import app.dalnora.add.DalnoraToAdd
import android.content.Context
import android.content.Intent
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.play.core.appupdate.b_2
import dates.toDate
import io.realm.i1_2
import app.message.AppUpdateMessage
import app.message.DalnoraUnusableMessage
import app.message.FirmwareUpdateMessage
import net.dalnora.app.ui.add.AddDalnoraActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.message.MessageId
import app.data.remote.Credentials
import app.data.remote.DeviceStats
import app.data.remote.NetFace
import remote.NetObjectMapper
import remote.NetObjectUpdater
import app.model.Attachment
import app.model.Bounds
import app.model.Frame
import app.model.Range2
import app.model.Toggle
import app.model.UploadJob
import json.JsonInstance
import app.dalnora.add.DalnoraToAddSerializer
import app.model.ShareItem as Share
import shares.ShareState

// `type` selects which mapping the realm mapper methods perform.
class ModelMapper(@JvmField val type: Int) : RealmMapper,
	NetObjectMapper, NetObjectUpdater {

	/**
	 * The fill helpers here are shared by toRecord and updateRecord, so any change to the fields
	 * they write affects both paths.
	 */
	companion object {
		/**
		 * A public mutable static slot that Java sees as a plain field.
		 */
		@JvmField
		var instance: ModelMapper? = null

		/**
		 * Both boolean extras are always put, so the receiving activity gets false rather than a
		 * missing extra when the defaults are used.
		 */
		@JvmStatic
		fun createAddDalnoraIntent(
			context: Context,
			shortcutFlagEnabled: Boolean = false,
			connectivityFlagEnabled: Boolean = false,
			localDalnoraToAdd: DalnoraToAdd? = null
		): Intent {
			val intent = Intent(context, AddDalnoraActivity::class.java)

			intent.putExtra("extra_from_app_shortcut", shortcutFlagEnabled)
			intent.putExtra("extra_show_connectivity_done_screen", connectivityFlagEnabled)

			// The dalnora extra is added only when one is given.
			if (localDalnoraToAdd != null) {
				// The dalnora travels as a JSON string, so the reader must decode it with
				// DalnoraToAddSerializer.
				intent.putExtra(
					"extra_dalnora_to_add",
					JsonInstance.encodeToString(
						DalnoraToAddSerializer,
						localDalnoraToAdd
					)
				)
			}

			return intent
		}

		/**
		 * Nullable timestamps go through ?.let, so a null lastNotifiedAt or remindAt overwrites
		 * any stored value with null. endTime, the id, is not written here.
		 */
		@JvmStatic
		fun fillUnusableMessage(
			dalnoraUnusableMessage: DalnoraUnusableMessage,
			outOfRangeAlertState: Range2
		) {
			outOfRangeAlertState.startTime = g4_2.i(dalnoraUnusableMessage.firstShowAt)
			outOfRangeAlertState.active = dalnoraUnusableMessage.isRead
			outOfRangeAlertState.minValue = dalnoraUnusableMessage.lastNotifiedAt?.let { g4_2.i(it) }
			outOfRangeAlertState.maxValue = dalnoraUnusableMessage.remindAt?.let { g4_2.i(it) }
			outOfRangeAlertState.label = b_2.E0(dalnoraUnusableMessage.dalnoraUnusableState)
		}

		/**
		 * Mirrors fillUnusableMessage but has no state label, and it leaves createdAt, the id,
		 * untouched.
		 */
		@JvmStatic
		fun fillFirmwareUpdateMessage(
			firmwareUpdateMessage: FirmwareUpdateMessage,
			firmwareUpdateAlertState: Bounds
		) {
			firmwareUpdateAlertState.updatedAt = g4_2.i(firmwareUpdateMessage.firstShowAt)
			firmwareUpdateAlertState.deleted = firmwareUpdateMessage.isRead
			firmwareUpdateAlertState.minRange = firmwareUpdateMessage.lastNotifiedAt?.let { g4_2.i(it) }
			firmwareUpdateAlertState.maxRange = firmwareUpdateMessage.remindAt?.let { g4_2.i(it) }
		}

		/**
		 * sentAt, the local share id, is not written here, so updates through this helper keep the
		 * id set by toRecord.
		 */
		@JvmStatic
		fun fillShare(
			share: Share,
			deviceFragment: UploadJob
		) {
			deviceFragment.receivedAt = share.ownerId.value
			deviceFragment.retryAt = share.recipientId.value
			val item = share.itemId
			// Any item other than a DalnoraId or DeviceId throws after the sender and recipient
			// ids are already written.
			deviceFragment.errorMessage = when (item) {
				is DalnoraId -> "dalnora"
				is DeviceId -> "device"
				else -> throw IllegalArgumentException("Unknown ItemId type")
			}

			// This when covers every ShareState without an else, so adding a ShareState constant
			// stops this from compiling until it is mapped.
			deviceFragment.state = when (share.status) {
				ShareState.PENDING -> "pending"
				ShareState.ACCEPTED -> "accepted"
				ShareState.REJECTED -> "rejected"
				ShareState.REVOKED -> "revoked"
				ShareState.UNSHARED -> "unshared"
			}

			// The id goes to expiresAt for a dalnora and to lastAttemptAt for a device. The other
			// field is left as it was.
			when (item) {
				is DalnoraId -> deviceFragment.expiresAt = item.longId
				is DeviceId -> deviceFragment.lastAttemptAt = item.longId
			}
		}

		/**
		 * A share as the sync receives it (the user state's "shares", NetShareSerializer's fields by their
		 * descriptor names) in the record's share view: id, owner, invitee, dalnora or device, type and status.
		 */
		@JvmStatic
		fun fillNetShare(netShare: DeviceStats, record: UploadJob) {
			// Unlike fillShare, this overwrites every field, including both expiresAt and
			// lastAttemptAt.
			record.sentAt = netShare.firstSeen
			record.receivedAt = netShare.lastSeen
			record.retryAt = netShare.totalCount
			record.expiresAt = netShare.errorCount
			record.lastAttemptAt = netShare.retryCount
			record.errorMessage = netShare.name
			record.state = netShare.model
		}

		@JvmStatic
		fun fillNetObject(netObject: NetFace, attachmentState: Frame) {
			// All eight fields are copied on every call. width, the id, is set only by toRecord.
			attachmentState.height = netObject.defaultUserOptions
			attachmentState.title = netObject.defaultName
			attachmentState.depth = netObject.renameDisable
			attachmentState.left = netObject.soundDisable
			attachmentState.top = netObject.skipSetup
			attachmentState.right = netObject.customLogo
			attachmentState.bottom = netObject.customRingtone
			attachmentState.padding = netObject.selfieDisable
		}
	}

	/**
	 * Each call returns a new record. A target whose class does not match `type` fails the cast
	 * with a ClassCastException.
	 */
	override fun toRecord(target: Any): Any {
		return when (type) {
			6 -> {
				val appUpdateMessage = target as AppUpdateMessage
				val appUpdateState = Toggle()

				appUpdateState.delay = g4_2.i(appUpdateMessage.firstShowAt)
				appUpdateState.enabled = appUpdateMessage.isRead
				appUpdateState
			}
			7 -> {
				val dalnoraUnusableMessage = target as DalnoraUnusableMessage
				val dalnoraUnusableStateEntity = Range2()
				// endTime holds the message id, and readRecord builds both MessageId and DalnoraId
				// from it.
				dalnoraUnusableStateEntity.endTime = dalnoraUnusableMessage.id.longId

				fillUnusableMessage(dalnoraUnusableMessage, dalnoraUnusableStateEntity)
				dalnoraUnusableStateEntity
			}
			8 -> {
				val firmwareUpdateMessage = target as FirmwareUpdateMessage
				val firmwareUpdateMessageState = Bounds()
				firmwareUpdateMessageState.createdAt = firmwareUpdateMessage.id.longId

				fillFirmwareUpdateMessage(firmwareUpdateMessage, firmwareUpdateMessageState)
				firmwareUpdateMessageState
			}
			9 -> {
				val credentials = target as Credentials
				val fineSafeFile = Attachment()
				// Only toRecord sets size, since writeNetRecord leaves it as first written.
				fineSafeFile.size = credentials.expiresAt
				fineSafeFile.offset = credentials.issuedAt
				fineSafeFile.mimeType = credentials.token
				fineSafeFile.fileName = credentials.secret
				fineSafeFile
			}
			10 -> {
				val netObject = target as NetFace
				val destinationCacheFolder = Frame()
				destinationCacheFolder.width = netObject.id.toInt()
				fillNetObject(netObject, destinationCacheFolder)
				destinationCacheFolder
			}
			else -> {
				if (target is DeviceStats) {
					return UploadJob().also { fillNetShare(target, it) }
				}
				val localShare = target as Share
				val schemaShare = UploadJob()
				// The share id is written before fillShare, which never touches sentAt.
				schemaShare.sentAt = localShare.id.longId
				fillShare(localShare, schemaShare)

				schemaShare
			}
		}
	}

	/**
	 * Type 9 updates an Attachment, and every other type maps a NetObject onto a Frame, or a net share onto its record.
	 */
	override fun writeNetRecord(target: Any, schemaObject: i1_2) {
		// Type 9 refreshes offset, mimeType and fileName on an existing Attachment. Every other
		// type dispatches on the target's class.
		when (type) {
			9 -> {
				val credentials = target as Credentials
				val fineSafeFile = schemaObject as Attachment

				fineSafeFile.offset = credentials.issuedAt
				fineSafeFile.mimeType = credentials.token
				fineSafeFile.fileName = credentials.secret
			}
			// The share kind takes the sync's shares.
			else -> if (target is DeviceStats) fillNetShare(target, schemaObject as UploadJob)
				else fillNetObject(target as NetFace, schemaObject as Frame)
		}
	}

	/**
	 * Sets a marker field to 1 on a record: count for an Attachment, attemptCount for an UploadJob
	 * and margin for a Frame.
	 */
	override fun initRecord(protoMessage: io.realm.RealmModel) {
		when (type) {
			9 -> {
				val destinationCacheFolder = protoMessage as Attachment
				destinationCacheFolder.count = 1
			}
			else -> {
				// A share the server deleted gets the deleted flag that SyncTransaction reads.
				if (protoMessage is UploadJob) {
					protoMessage.attemptCount = 1
					return
				}
				val destinationCacheFolder = protoMessage as Frame
				destinationCacheFolder.margin = 1
			}
		}
	}

	/**
	 * Types 7, 8 and the else branch reuse the fill helpers, so the ids written by toRecord stay
	 * unchanged. Type 6 repeats toRecord's two assignments inline.
	 */
	override fun updateRecord(target: Any, schemaObject: i1_2) {
		when (type) {
			6 -> {
				val localAppUpdate = target as AppUpdateMessage
				val schemaAppUpdate = schemaObject as Toggle

				schemaAppUpdate.delay = g4_2.i(localAppUpdate.firstShowAt)
				schemaAppUpdate.enabled = localAppUpdate.isRead
			}
			7 -> fillUnusableMessage(
				target as DalnoraUnusableMessage,
				schemaObject as Range2
			)
			8 -> fillFirmwareUpdateMessage(
				target as FirmwareUpdateMessage,
				schemaObject as Bounds
			)
			else -> fillShare(target as Share, schemaObject as UploadJob)
		}
	}

	/**
	 * Reverses toRecord for types 6 to 8, turning stored timestamps back into dates with toDate.
	 */
	override fun readRecord(schemaObject: io.realm.RealmModel): Any {
		return when (type) {
			6 -> {
				val appUpdateState = schemaObject as Toggle
				// Only firstShowAt and isRead are stored for an app update, so they are all that
				// is passed back.
				AppUpdateMessage(appUpdateState.delay.toDate(), appUpdateState.enabled)
			}
			7 -> {
				val dalnoraUnusableStateEntity = schemaObject as Range2

				// Both the message id and the dalnora id come from the single stored id.
				DalnoraUnusableMessage(
					MessageId(dalnoraUnusableStateEntity.endTime),
					dalnoraUnusableStateEntity.startTime.toDate(),
					dalnoraUnusableStateEntity.active,
					dalnoraUnusableStateEntity.minValue?.toDate(),
					dalnoraUnusableStateEntity.maxValue?.toDate(),
					DalnoraId(dalnoraUnusableStateEntity.endTime),
					b_2.F0(dalnoraUnusableStateEntity.label)
				)
			}
			// Like type 7, both ids come from createdAt, and a null minRange or maxRange comes
			// back as a null date.
			8 -> {
				val firmwareUpdateMessageState = schemaObject as Bounds

				FirmwareUpdateMessage(
					MessageId(firmwareUpdateMessageState.createdAt),
					firmwareUpdateMessageState.updatedAt.toDate(),
					firmwareUpdateMessageState.deleted,
					firmwareUpdateMessageState.minRange?.toDate(),
					firmwareUpdateMessageState.maxRange?.toDate(),
					DalnoraId(firmwareUpdateMessageState.createdAt)
				)
			}
			else -> {
				schemaObject as UploadJob
				TODO("Implement")
			}
		}
	}

}
