package app.miroza

import app.api.ApiError
import app.api.ApiEvent
import app.dalnora.info.DalnoraInfo
import app.map.MapConfigRequest
import app.model5.DalnoraColor
import chipoloproduct.KnownProduct
import o00.DalnoraIcon

/** How a dalnora is drawn on the map: its [icon] and its colour. */
data class PlacedDalnora(val icon: DalnoraIcon, val dalnoraColor: DalnoraColor)

/** A dalnora's place: how it is drawn, the place's address (null when unknown) and its location fix. */
data class DalnoraPlace(val dalnora: PlacedDalnora, val address: String?, val location: MapConfigRequest)

/** A dalnora's place, or [NoLocation] while it has none. */
sealed class PlaceResult {
    data class Ok(val place: DalnoraPlace) : PlaceResult()

    data object NoLocation : PlaceResult()

    /** Runs [block] when there is no place; returns this result. */
    inline fun onErr(block: () -> Unit): PlaceResult {
        if (this !is Ok) block()
        return this
    }

    /** Runs [block] with the place when there is one; returns this result. */
    inline fun onOk(block: (DalnoraPlace) -> Unit): PlaceResult {
        if (this is Ok) block(place)
        return this
    }
}

/**
 * This dalnora's place from its last location. The icon is the tag of its product (as TagOptions
 * picks it: the entry named like the model, else DALNORA); the snapshot holds no address, so the
 * address is null.
 */
fun DalnoraInfo.place(): PlaceResult {
    val fix = location ?: return PlaceResult.NoLocation
    val model = (product as? KnownProduct)?.model
    val tag = ApiEvent.entries.firstOrNull { it.name == model?.name } ?: ApiEvent.DALNORA
    return PlaceResult.Ok(DalnoraPlace(PlacedDalnora(ApiError(tag), color), null, fix))
}
