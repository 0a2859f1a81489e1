/*
 * Turns share-accepted and share-removed bus events into update objects emitted on resultFlow.
 * Each bus callback launches a coroutine in scope. The accepted path resolves the owner and,
 * through fetchItem, the shared item's name and colour resource. The removed path loads a colour
 * only when a reference is present. Both paths compare a user id with accountProvider's current
 * user to set the update's first flag, and the init block registers the instance on the bus as
 * soon as it is built.
 */
package app.dalnora.events

import app.device2.TypedHolder as AccountProvider

import app.ralbemex.DalnoraScanListener as DalnoraRepository

import app.devices.DeviceListStore as DeviceRepository

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import events.ShareAcceptedEvent
import events.ShareRemovedEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import y40.DalnoraColorQueryInteractor as ResourceLoader
import y40.load

import logging.Logger

import net.dalnora.domain.dalnora.DalnoraId
import net.dalnora.domain.device.DeviceId
import net.dalnora.domain.item.ItemId

import app.model5.DalnoraColor as Resource
import app.model5.DalnoraColorId as ResourceRef

import app.model.ShareItem as Share
import shareevents.ShareAccepted as ShareAcceptedUpdate
import shareevents.ShareRevoked as ShareRemovedUpdate

import app.user.UserId

import n50.UserQueryInteractor as UserRepository

class ShareEventHandler(
    eventBus: EventBus,
    val scope: CoroutineScope,
    val accountProvider: AccountProvider,
    val dalnoraSource: UserRepository,
    val dalnoraLookup: DalnoraRepository,
    val locationFetcher: ResourceLoader,
    val deviceLookup: DeviceRepository,
) {
    init {
        eventBus.register(this)
    }

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * an update emitted while nobody collects is dropped.
     */
    val resultFlow = MutableSharedFlow<Any>()

    suspend fun syncItemShare(share: Share) {
        // An unknown owner ends the sync quietly, with nothing logged or emitted.
        val account = dalnoraSource.findUser(share.ownerId.value) ?: return

        // Only the NullPointerException that fetchItem throws for a missing item is caught; the
        // IllegalArgumentException for an unknown id kind escapes to the launching coroutine.
        val item =
            try {
                fetchItem(share.itemId as ItemId)
            } catch (e: NullPointerException) {
                Logger.log(
                    5,
                    null,
                    e,
                )
                return
            }
        val (itemName, resource) = item
        val ownEvent =
            ShareAcceptedUpdate(
                share.recipientId == accountProvider.currentUserId(),
                account.firstName,
                share.itemId::class,
                itemName,
                resource,
            )
        resultFlow.emit(ownEvent)
    }

    suspend fun syncItemState(
        userId: UserId?,
        userName: String?,
        resourceRef: ResourceRef?,
    ) {
        // A null reference skips the loader and sends a null resource.
        val resource = if (resourceRef == null) {
            null
        } else {
            locationFetcher.load(resourceRef)
        }
        val update = ShareRemovedUpdate(
            userId == accountProvider.currentUserId(),
            userName,
            resource,
        )
        resultFlow.emit(update)
    }

    /**
     * A DalnoraId yields the scan result's name plus its loaded colour; a DeviceId yields only the
     * device name with a null resource, because no colour is looked up for devices.
     */
    suspend fun fetchItem(itemId: ItemId): Pair<String, Resource?> =
        when (itemId) {
            is DalnoraId -> {
                val dalnora = dalnoraLookup.getScanResult(itemId)
                if (dalnora == null) {
                    throw NullPointerException(
                        "Dalnora not found",
                    )
                }
                Pair(
                    dalnora.name,
                    locationFetcher.load(dalnora.color.id),
                )
            }
            is DeviceId -> {
                val device = deviceLookup.getDevice(itemId)
                val name = device?.name
                if (name != null) {
                    Pair(
                        name,
                        null,
                    )
                } else {
                    throw NullPointerException(
                        "Device not found",
                    )
                }
            }
            else -> throw IllegalArgumentException(
                "Unknown itemId: $itemId",
            )
        }

    @Subscribe
    internal fun onShareAccepted(shareAcceptedEvent: ShareAcceptedEvent) {
        // The subscriber runs on the poster's thread, so the suspending work is moved into scope.
        scope.launch {
            syncItemShare(shareAcceptedEvent.share)
        }
    }

    @Subscribe
    internal fun onShareRemoved(shareRemovedEvent: ShareRemovedEvent) {
        if (Logger.isLoggable(3)) {
            Logger.log(
                3,
                "// onShareRemoved: $shareRemovedEvent",
                null,
            )
        }
        // The colour reference is resolved inside the coroutine and stays null unless the item is
        // a Dalnora whose scan result is found.
        scope.launch {
            syncItemState(
                shareRemovedEvent.share.invitee?.let { UserId(it.userId) },
                shareRemovedEvent.share.item?.name,
                (shareRemovedEvent.share.item as? app.dalnora.connection.Dalnora)?.let { dalnoraLookup.getScanResult(DalnoraId(it.itemId))?.color?.id },
            )
        }
    }
}
