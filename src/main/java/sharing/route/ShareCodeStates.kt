package sharing.route

/*
 * The share-code step of the sharing detail screen (SharingDetailViewState.state): nothing asked
 * yet, a code being created, the code created, or creating it failed. SharingDetailViewModel
 * starts and resets at LocatedDeviceInfo; SearchCoroutine kind 1 moves it through the others.
 */

/** No share code asked for yet: the start state, and the one resetState goes back to. */
object LocatedDeviceInfo : SharingRouteMarker

/** A share code is being created. */
object ShareLoading : SharingRouteMarker

/** Creating the share code failed. */
object ShareFailed : SharingRouteMarker

/** The share code was created for the item: the screen's Completed route. */
internal typealias ShareCompleted = Completed
