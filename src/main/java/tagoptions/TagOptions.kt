package tagoptions

import app.api.ApiEvent
import app.dalnora.info.DalnoraInfo
import chipoloproduct.KnownProduct

/** The tags the choose-tag screen offers for a dalnora. */
object TagOptions {

    /** The first tag that names what a tracker is attached to rather than the product itself. */
    private val firstObjectTag = ApiEvent.KEYS

    /**
     * The dalnora's own product tag (the tag of the same name as its model, else the generic
     * DALNORA tag) first, then every tag of a thing it can be attached to (keys ... dog).
     */
    @JvmStatic
    fun availableTags(dalnora: DalnoraInfo): List<ApiEvent> {
        val model = (dalnora.product as? KnownProduct)?.model?.name
        val productTag = ApiEvent.entries.firstOrNull { it.code < firstObjectTag.code && it.name == model } ?: ApiEvent.DALNORA
        return listOf(productTag) + ApiEvent.entries.filter { it.code >= firstObjectTag.code }
    }
}
