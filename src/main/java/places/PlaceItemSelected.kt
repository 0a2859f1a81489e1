/*
 * Event passed to a place row's callback, carrying the chosen Place2.
 */
package places

import domain.place.Place2

data class PlaceItemSelected(val place: Place2)
