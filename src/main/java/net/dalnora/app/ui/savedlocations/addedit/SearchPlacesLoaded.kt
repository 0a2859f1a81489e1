package net.dalnora.app.ui.savedlocations.addedit

import domain.place.Place

/**
 * Search results. The fragment prepends the current-location entry when it has one.
 */
data class SearchPlacesLoaded(val places: List<Place>) : AddOrEditStateBase()
