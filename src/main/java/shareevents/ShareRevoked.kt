package shareevents

import app.model5.DalnoraColor

/**
 * A share of an item was removed (ShareEventHandler's result flow; ItemStateCollector kind 8):
 * [shouldNotify] when the current user was its recipient, the item's name and its colour as the
 * notification's [image].
 */
data class ShareRevoked(
    val shouldNotify: Boolean,
    val itemName: String?,
    val image: DalnoraColor?,
)
