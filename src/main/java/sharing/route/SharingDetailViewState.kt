/*
 * Immutable snapshot the view model exposes through uiState and replaces with copy() on each
 * change.
 */
package sharing.route

import app.share.SharingInfo

data class SharingDetailViewState(
		val state: SharingRouteMarker,
		val itemName: String,
		val isDalnora: Boolean,
		val areOutOfRangeAlertsEnabled: Boolean,
		val sharingInfo: SharingInfo?,
)
