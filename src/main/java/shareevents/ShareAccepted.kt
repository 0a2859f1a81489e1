package shareevents

import app.model5.DalnoraColor
import kotlin.reflect.KClass

/**
 * A share of an item was accepted (ShareEventHandler's result flow; ItemStateCollector kind 8 shows
 * it as a notification): whether the current user is the share's recipient ([isDirect]), the name
 * the message names ([inviteeName]), the kind of item (DalnoraId::class or DeviceId::class), its
 * name and its colour as the notification's [image] (null for devices).
 */
data class ShareAccepted(
    val isDirect: Boolean,
    val inviteeName: String,
    val itemType: KClass<*>,
    val itemName: String,
    val image: DalnoraColor?,
)
