package app.mapping

import app.dalnora.add.DalnoraToAdd
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.util.Log
import androidx.cardview.widget.CardView
import chipolosettings.DalnoraEntity
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.play.core.appupdate.b_2
import dates.toDate
import io.realm.i1_2
import io.realm.u0_2
import app.message.AppUpdateMessage
import app.message.DalnoraUnusableMessage
import app.message.FirmwareUpdateMessage
import net.dalnora.app.ui.add.AddDalnoraActivity
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.message.MessageId
import app.data.remote.Credentials
import network.NetObject
import org.json.JSONException
import org.json.JSONObject
import remote.NetObjectMapper
import remote.NetObjectUpdater
import app.model.Attachment
import app.model.Bounds
import app.model.Frame
import app.model.Options
import app.model.Range2
import app.model.Toggle
import app.model.UploadJob
import serialization.JsonInstance
import app.id.Setting
import app.dalnora.connection.Share
import shares.ShareState
import java.util.ArrayList
import java.util.HashMap

// `type` selects which mapping the realm mapper methods perform.
class ModelMapper(@JvmField val type: Int) : ListFactory, io.realm.internal.l, RealmMapper,
	NetObjectMapper, NetObjectUpdater, g70.l, r.a_2, no.nordicsemi.android.ble.s, oh.c_2, pc.a_2, ph.a_2, q8.b_2 {

	companion object {
		@JvmField
		var instance: ModelMapper? = null

		// Deletes around a collapsed cursor only when the range touches at least one o7.t_2 span,
		// and widens the delete to cover each such span fully. Returns false and leaves the text
		// untouched for null text, negative lengths, no cursor, a non-empty selection, or no
		// matching span.
		@JvmStatic
		fun deleteSpansInRange(
			localInputConnection: q7.b_2,
			editable: Editable?,
			length: Int,
			length2: Int,
			inCodePoints: Boolean
		): Boolean {
			var startCursorPos = -1
			var endCursorPos = -1
			if (editable == null || length < 0 || length2 < 0) return false
			val start = Selection.getSelectionStart(editable)
			val end = Selection.getSelectionEnd(editable)
			if (start == -1 || end == -1 || start != end) return false
			if (inCodePoints) {
				// Walk back by code points; an unpaired surrogate makes the range invalid.
				var remainingLengthToConsume = Math.max(length, 0)
				val editableLength = editable.length
				if (start >= 0 && editableLength >= start && remainingLengthToConsume >= 0) {
					var cursor = start
					var consideringLowSurrogate = false
					while (true) {
						if (remainingLengthToConsume == 0) {
							startCursorPos = cursor
							break
						}
						// Example: in "a😀b" with the cursor at 4 and length 2, the walk consumes
						// 'b', then the low and high surrogates, giving a start of 1.
						cursor--
						if (cursor < 0) {
							// Running out of text before the count is met clamps the start to 0,
							// unless the walk stopped between the halves of a pair.
							if (!consideringLowSurrogate) {
								startCursorPos = 0
							}
							break
						}
						val intendedCharToConsume = editable[cursor]
						if (consideringLowSurrogate) {
							if (!Character.isHighSurrogate(intendedCharToConsume)) break
							consideringLowSurrogate = false
							remainingLengthToConsume--
						} else if (!Character.isSurrogate(intendedCharToConsume)) {
							remainingLengthToConsume--
						} else if (Character.isHighSurrogate(intendedCharToConsume)) {
							break
						} else {
							consideringLowSurrogate = true
						}
					}
				}
				// Walk forward by code points in the same way.
				var remainingLengthToConsume2 = Math.max(length2, 0)
				val editableLength2 = editable.length
				if (end >= 0 && editableLength2 >= end && remainingLengthToConsume2 >= 0) {
					var cursor = end
					var consideringLowSurrogate2 = false
					while (true) {
						if (remainingLengthToConsume2 == 0) {
							endCursorPos = cursor
							break
						}
						// Reaching the end of the text clamps the end to its length, unless the
						// walk stopped inside a pair.
						if (cursor >= editableLength2) {
							if (!consideringLowSurrogate2) {
								endCursorPos = editableLength2
							}
							break
						}
						val intendedCharToConsume2 = editable[cursor]
						if (consideringLowSurrogate2) {
							if (!Character.isLowSurrogate(intendedCharToConsume2)) break
							consideringLowSurrogate2 = false
							remainingLengthToConsume2--
							cursor++
						} else if (!Character.isSurrogate(intendedCharToConsume2)) {
							remainingLengthToConsume2--
							cursor++
						} else if (Character.isLowSurrogate(intendedCharToConsume2)) {
							break
						} else {
							cursor++
							consideringLowSurrogate2 = true
						}
					}
				}
				// A walk that hits a broken surrogate pair leaves its position at -1, so nothing
				// is deleted.
				if (startCursorPos == -1 || endCursorPos == -1) return false
			} else {
				// Here lengths count UTF-16 chars and are clamped to the text bounds.
				startCursorPos = Math.max(start - length, 0)
				endCursorPos = Math.min(end + length2, editable.length)
			}
			val spans = editable.getSpans(startCursorPos, endCursorPos, o7.t_2::class.java)
			if (spans != null && spans.isNotEmpty()) {
				var newStart = startCursorPos
				var newEnd = endCursorPos
				// Spans may extend past the computed range, and the delete grows to their outer
				// edges.
				for (span in spans) {
					val start1 = editable.getSpanStart(span)
					val end1 = editable.getSpanEnd(span)
					newStart = Math.min(start1, newStart)
					newEnd = Math.max(end1, newEnd)
				}
				val finalStart = Math.max(newStart, 0)
				val finalEnd = Math.min(newEnd, editable.length)
				localInputConnection.beginBatchEdit()
				editable.delete(finalStart, finalEnd)
				localInputConnection.endBatchEdit()
				return true
			}
			return false
		}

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
				intent.putExtra(
					"extra_dalnora_to_add",
					JsonInstance.json.c(
						DalnoraToAdd.serializer(),
						localDalnoraToAdd
					)
				)
			}

			return intent
		}

		@JvmStatic
		fun fillDomainEntity(domainEntity: DalnoraEntity, state: Options) {
			state.enabled = domainEntity.enabled
			state.visible = domainEntity.visible
			state.ready = domainEntity.ready
			state.label = domainEntity.setting.name
		}

		@JvmStatic
		fun fillUnusableMessage(
			dalnoraUnusableMessage: DalnoraUnusableMessage,
			outOfRangeAlertState: Range2
		) {
			outOfRangeAlertState.startTime = g4_2.i(dalnoraUnusableMessage.firstShowAt)
			outOfRangeAlertState.active = dalnoraUnusableMessage.isRead
			// Null reminder times stay null rather than being converted.
			outOfRangeAlertState.minValue = dalnoraUnusableMessage.lastNotifiedAt?.let { g4_2.i(it) }
			outOfRangeAlertState.maxValue = dalnoraUnusableMessage.remindAt?.let { g4_2.i(it) }
			outOfRangeAlertState.label = b_2.E0(dalnoraUnusableMessage.dalnoraUnusableState)
		}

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

		@JvmStatic
		fun fillShare(
			share: Share,
			deviceFragment: UploadJob
		) {
			deviceFragment.receivedAt = share.sender.id
			deviceFragment.retryAt = share.recipient.id
			val item = share.item
			// Any item other than a DalnoraId or DeviceId throws after the sender and recipient
			// ids are already written.
			deviceFragment.errorMessage = when (item) {
				is DalnoraId -> "dalnora"
				is DeviceId -> "device"
				else -> throw IllegalArgumentException("Unknown ItemId type")
			}

			deviceFragment.state = when (share.state) {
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

		@JvmStatic
		fun fillNetObject(netObject: NetObject, attachmentState: Frame) {
			attachmentState.height = netObject.height
			attachmentState.title = netObject.title
			attachmentState.depth = netObject.depth
			attachmentState.left = netObject.left
			attachmentState.top = netObject.top
			attachmentState.right = netObject.right
			attachmentState.bottom = netObject.bottom
			attachmentState.padding = netObject.padding
		}
	}

	override fun a(pair: io.realm.internal.m_2, result: Any?) {
		// Only these two listener kinds are supported. Anything else throws.
		when (val listener = (pair as io.realm.internal.j_2).b) {
			is io.realm.internal.k -> (listener.a as j40.a_2).a(result)
			is u0_2 -> (listener as j40.a_2).a(result)
			else -> throw RuntimeException("Unsupported listener type: $listener")
		}
	}

	override fun apply_2(target: Any?): Any? {
		return target
	}

	/**
	 * Types 6 to 11 pick a mapping, and every other type is treated as a Share.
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
				dalnoraUnusableStateEntity.id = dalnoraUnusableMessage.id.longId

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
				fineSafeFile.size = credentials.expiresAt
				fineSafeFile.offset = credentials.issuedAt
				fineSafeFile.mimeType = credentials.token
				fineSafeFile.fileName = credentials.secret
				fineSafeFile
			}
			10 -> {
				val netObject = target as NetObject
				val destinationCacheFolder = Frame()
				destinationCacheFolder.width = netObject.id.toInt()
				fillNetObject(netObject, destinationCacheFolder)
				destinationCacheFolder
			}
			11 -> {
				val dalnoraEntity = target as DalnoraEntity
				val state = Options()
				fillDomainEntity(dalnoraEntity, state)

				state
			}
			else -> {
				val localShare = target as Share
				val schemaShare = UploadJob(0)
				schemaShare.sentAt = localShare.id.longId
				fillShare(localShare, schemaShare)

				schemaShare
			}
		}
	}

	/**
	 * Type 9 updates an Attachment, and every other type maps a NetObject onto a Frame.
	 */
	override fun writeNetRecord(target: Any, schemaObject: i1_2) {
		when (type) {
			9 -> {
				val credentials = target as Credentials
				val fineSafeFile = schemaObject as Attachment

				fineSafeFile.offset = credentials.issuedAt
				fineSafeFile.mimeType = credentials.token
				fineSafeFile.fileName = credentials.secret
			}
			else -> fillNetObject(target as NetObject, schemaObject as Frame)
		}
	}

	override fun createList(): Any {
		return ArrayList<Any>()
	}

	override fun initRecord(protoMessage: i1_2) {
		when (type) {
			9 -> {
				val destinationCacheFolder = protoMessage as Attachment
				destinationCacheFolder.count = 1
			}
			else -> {
				val destinationCacheFolder = protoMessage as Frame
				destinationCacheFolder.version = 1
			}
		}
	}

	override fun g(runnable: Runnable) {
	}

	@Throws(JSONException::class)
	override fun h(avcC: yh.d_2, from: JSONObject): oh.b_2 {
		// The version is read but not used.
		from.optInt("settings_version", 0)
		val expiresAt: Int = from.optInt("cache_duration", (60 * 60))

		val uploadRate: Double =
			from.optDouble("on_demand_upload_rate_per_minute", 10.0)
		val backoffBase: Double = from.optDouble("on_demand_backoff_base", 1.2)
		val backoffStep: Int =
			from.optInt("on_demand_backoff_step_duration_seconds", 60)
		val sessionConfig: a1.d_2

		if (from.has("session")) {
			val session = from.getJSONObject("session")
			val maxCustomExceptionEvents =
				session.optInt("max_custom_exception_events", 8)
			sessionConfig = a1.d_2(maxCustomExceptionEvents)
		} else {
			// Without a "session" object the default of 8 applies.
			val maxCustomExceptionEvents =
				JSONObject().optInt("max_custom_exception_events", 8)
			sessionConfig = a1.d_2(maxCustomExceptionEvents)
		}

		val features = from.getJSONObject("features")
		val collectReports = features.optBoolean("collect_reports", true)
		val collectAnrs = features.optBoolean("collect_anrs", false)
		val collectBuildIds = features.optBoolean("collect_build_ids", false)

		val featuresConfig = oh.a_2(collectReports, collectAnrs, collectBuildIds)

		// An explicit expires_at is used as given. Otherwise expiry is cache_duration seconds from
		// now, so the 3600 default gives now + 3,600,000 ms.
		val expiresAtMs: Long = if (from.has("expires_at")) {
			from.optLong("expires_at")
		} else {
			expiresAt * 1000L + System.currentTimeMillis()
		}

		return oh.b_2(
			expiresAtMs, sessionConfig, featuresConfig,
			uploadRate, backoffBase, backoffStep
		)
	}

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
			11 -> fillDomainEntity(
				target as DalnoraEntity,
				schemaObject as Options
			)
			else -> fillShare(target as Share, schemaObject as UploadJob)
		}
	}

	override fun k() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
	}

	/**
	 * Codes 6 to 8 are logged as errors with data as the throwable, so data must then be null or a
	 * Throwable. Other codes log at debug level, and unlisted codes such as 9 log an empty
	 * message.
	 */
	override fun l(code: Int, data: Any?) {
		val message = when (code) {
			1 -> "RESULT_INSTALL_SUCCESS"
			2 -> "RESULT_ALREADY_INSTALLED"
			3 -> "RESULT_UNSUPPORTED_ART_VERSION"
			4 -> "RESULT_NOT_WRITABLE"
			5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
			6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
			7 -> "RESULT_IO_EXCEPTION"
			8 -> "RESULT_PARSE_EXCEPTION"
			10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
			11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
			else -> ""
		}
		if (code != 6 && code != 7 && code != 8) {
			Log.d("ProfileInstaller", message)
			return
		}
		Log.e("ProfileInstaller", message, data as Throwable?)
	}

	fun updateCardElevation(stampCard: hg.k, cardElevation: Float) {
		val background = stampCard.Y as q1.a_2
		val cardView = stampCard.Z as CardView
		val useCompatPadding: Boolean = cardView.getUseCompatPadding()
		val preventCornerOverlap: Boolean = cardView.getPreventCornerOverlap()

		// The background is updated and redrawn only when the elevation or either padding flag
		// changed.
		if (cardElevation != background.e ||
			background.f != useCompatPadding ||
			background.g != preventCornerOverlap
		) {
			background.e = cardElevation
			background.f = useCompatPadding
			background.g = preventCornerOverlap
			background.b(null)
			background.invalidateSelf()
		}

		// Without compat padding no inset is applied.
		if (!cardView.useCompatPadding) {
			stampCard.y(0, 0, 0, 0)
			return
		}

		// Read back after the update so the new elevation is used. Insets are rounded up to whole
		// units.
		val background1 = stampCard.Y as q1.a_2
		val elevation = background1.e
		val radius = background1.a
		val horizontal = Math.ceil(
			q1.b_2.a(elevation, radius, cardView.preventCornerOverlap).toDouble()
		).toInt()
		val vertical = Math.ceil(
			q1.b_2.b(elevation, radius, cardView.preventCornerOverlap).toDouble()
		).toInt()

		stampCard.y(horizontal, vertical, horizontal, vertical)
	}

	override fun readRecord(schemaObject: i1_2): Any {
		return when (type) {
			6 -> {
				val appUpdateState = schemaObject as Toggle
				AppUpdateMessage(appUpdateState.delay.toDate(), appUpdateState.enabled)
			}
			7 -> {
				val dalnoraUnusableStateEntity = schemaObject as Range2

				// Both the message id and the dalnora id come from the single stored id.
				DalnoraUnusableMessage(
					MessageId(dalnoraUnusableStateEntity.id),
					dalnoraUnusableStateEntity.startTime.toDate(),
					dalnoraUnusableStateEntity.active,
					dalnoraUnusableStateEntity.minValue?.toDate(),
					dalnoraUnusableStateEntity.maxValue?.toDate(),
					DalnoraId(dalnoraUnusableStateEntity.id),
					b_2.F0(dalnoraUnusableStateEntity.label)
				)
			}
			8 -> {
				val firmwareUpdateMessageState = schemaObject as Bounds

				// Both ids are rebuilt from createdAt, which holds the message id.
				FirmwareUpdateMessage(
					MessageId(firmwareUpdateMessageState.createdAt),
					firmwareUpdateMessageState.updatedAt.toDate(),
					firmwareUpdateMessageState.deleted,
					firmwareUpdateMessageState.minRange?.toDate(),
					firmwareUpdateMessageState.maxRange?.toDate(),
					DalnoraId(firmwareUpdateMessageState.createdAt)
				)
			}
			11 -> {
				val dalnoraEntity = schemaObject as Options

				DalnoraEntity(
					dalnoraEntity.enabled,
					dalnoraEntity.visible,
					dalnoraEntity.ready,
					Setting.getName(dalnoraEntity.label)
				)
			}
			else -> {
				schemaObject as UploadJob
				TODO("Implement")
			}
		}
	}

	// Collapses repeated call sequences, keeping at most 10 repetitions of each.
	override fun q(elements: Array<StackTraceElement>): Array<StackTraceElement> {
		// The map keeps the latest index of each frame, so a repeat is measured against its
		// nearest earlier occurrence. Example: frames A,B repeated 15 times (30 elements) give the
		// first A,B plus nine copied cycles, 20 elements in all, and the last five cycles are
		// dropped.
		val map = HashMap<StackTraceElement, Int>()
		val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
		var trimmedLength = 0
		var repeatCount = 1
		var index = 0
		while (index < elements.size) {
			val element = elements[index]
			val previousIndex = map[element]
			var lastIndex = index
			var repeated = false
			if (previousIndex != null) {
				val cycleLength = index - previousIndex
				// A candidate cycle is compared only when a full copy of it fits before the end of
				// the array.
				if (index + cycleLength <= elements.size) {
					var offset = 0
					while (offset < cycleLength && elements[previousIndex + offset] == elements[index + offset]) {
						offset++
					}
					if (offset >= cycleLength) {
						// The first occurrence went through the non-repeated path, so nine copies
						// here make ten in all. Later matching cycles are still skipped but no
						// longer copied.
						if (repeatCount < 10) {
							System.arraycopy(elements, index, trimmed, trimmedLength, cycleLength)
							trimmedLength += cycleLength
							repeatCount++
						}
						// Jump past the whole matched cycle, whether or not it was copied.
						lastIndex = cycleLength - 1 + index
						repeated = true
					}
				}
			}
			if (!repeated) {
				trimmed[trimmedLength] = elements[index]
				trimmedLength++
				repeatCount = 1
			}
			map[element] = index
			index = lastIndex + 1
		}
		val result = arrayOfNulls<StackTraceElement>(trimmedLength)
		System.arraycopy(trimmed, 0, result, 0, trimmedLength)
		// When nothing was dropped, the input array itself is returned rather than the trimmed
		// copy.
		@Suppress("UNCHECKED_CAST")
		return if (trimmedLength < elements.size) result as Array<StackTraceElement> else elements
	}

	/**
	 * Runs the task at once on the calling thread.
	 */
	override fun r(runnable: Runnable) {
		runnable.run()
	}

	override fun request(count: Long) {
	}

	override fun t(runnable: Runnable, delay: Long) {
	}
}
