package app.dalnora.connection

import api.ApiResult
import api.ApiResultFailure
import api.ApiResultSuccess
import api.dto.EventPayload
import api.dto.EventWrapperD0 as AddShareCodeRequest
import app.api.toDomainResult
import app.logging.AppLog
import app.net.model.EventStatus
import app.shareerror.ShareCodeError
import date.DateConverter
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.withContext
import l50.SessionStoreRepository
import net.dalnora.data.net.response.AddShareCodeResponse
import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId
import net.dalnora.domain.share.ShareCode
import outcome.Failure
import outcome.Outcome
import outcome.Success
import share.ShareCodeCommandsInteractor
import events.DalnoraAttributeChangedEvent
import events.DalnoraRemovedEvent
import events.DalnoraStateChangedEvent
import events.DeviceAttributeChangedEvent
import events.DevicesRefreshedEvent
import org.greenrobot.eventbus.EventBus

/**
 * A merged helper built as (kind, tag, bus, flag); ComponentProvider builds kinds 22 and 29 (the
 * sharing client and a crash-report part), whose members no file shows yet. The one-argument
 * constructor is kind 0, DeviceManager's deviceUpdater: it turns changes of the held chipolos and
 * devices into posts on the event bus in [bus], which the tracker and device lists subscribe to.
 */
class DalnoraStateNotifier(
    @JvmField val kind: Int,
    @JvmField val tag: Any?,
    @JvmField val bus: Any?,
    @JvmField val flag: Boolean
) {
    constructor(bus: EventBus) : this(0, "r40.h", bus, false)

    /** An attribute of this chipolo changed (connection, charging, battery, ringing). */
    fun notifyChanged(dalnora: Dalnora) {
        AppLog.logVerbose(tag as String, "calling onDalnoraChanged $dalnora")
        (bus as EventBus).post(DalnoraAttributeChangedEvent(dalnora))
    }

    /** An attribute of an item changed (its settings). */
    fun notifyItemChanged(item: Item) {
        AppLog.logVerbose(tag as String, "calling onItemChanged $item")
        (bus as EventBus).post(DeviceAttributeChangedEvent(item))
    }

    fun notifyDalnoraRemoved(dalnora: Dalnora) {
        AppLog.logVerbose(tag as String, "calling onRemoveDalnora $dalnora")
        (bus as EventBus).post(DalnoraRemovedEvent())
    }

    /** The model was reloaded from the database. */
    fun onModelReloaded() {
        AppLog.logVerbose(tag as String, "calling onModelReloaded")
        (bus as EventBus).post(DevicesRefreshedEvent())
        (bus as EventBus).post(events.ChipolosRefreshEvent())
    }

    /** Asks the chipolo lists to refresh their state. */
    fun notifyListeners() {
        (bus as EventBus).post(DalnoraStateChangedEvent())
    }

    /**
     * Kind 22, the sharing client (tag: the session store, bus: the share-code commands): creates a
     * share code for [itemId], a Dalnora or a device, for the signed-in user with POST
     * "user/{id}/share/code" (body AddShareCodeRequest: "share_code" {type, dalnora_id | device_id})
     * over the commands' device network API. Success holds the ShareCode; a failure holds the
     * ShareCodeError, as the received-code calls (core.TaskDispatcher) map theirs.
     */
    suspend fun createShareCode(itemId: ItemId): Outcome {
        val sessionStore = tag as SessionStoreRepository
        val commands = bus as ShareCodeCommandsInteractor
        val body = when (itemId) {
            is DalnoraId -> AddShareCodeRequest(EventPayload(EventStatus.DALNORA, itemId.longId, null, 4))
            is DeviceId -> AddShareCodeRequest(EventPayload(EventStatus.DEVICE, null, itemId.longId, 2))
            else -> throw IllegalArgumentException("Unknown ItemId type: ${itemId::class}")
        }
        val result: ApiResult = withContext(commands.api.device) {
            try {
                val session = sessionStore.current() ?: throw IllegalStateException("No signed-in user.")
                ApiResultSuccess(
                    commands.api.status.getClient().post("user/${session.userId.value}/share/code") {
                        contentType(ContentType.Application.Json)
                        setBody(body)
                    }.body<AddShareCodeResponse>()
                )
            } catch (throwable: Throwable) {
                ApiResultFailure(throwable)
            }
        }
        return when (val outcome = toDomainResult(result, ShareCodeError.Network)) {
            is Success -> {
                val code = (outcome.value as AddShareCodeResponse).shareCode
                Success(ShareCode(code.code, DateConverter.fromMillis(code.expiresAt)))
            }
            is Failure -> outcome
        }
    }
}
