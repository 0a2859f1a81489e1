package app.location

import android.content.Context
import deviceinfo.Address
import deviceinfo.DalnoraInfoWithIconAndLocationType
import deviceinfo.NamedLocation

/**
 * The item row's place in words: a named location by its name, an address by its lines joined
 * with ", " (the second line only when there is one).
 */
fun getDescriptiveLocation(item: DalnoraInfoWithIconAndLocationType, context: Context): String =
    when (val place = item.descriptiveLocation) {
        is NamedLocation -> place.name
        is Address -> listOfNotNull(place.address.lineOne, place.address.lineTwo).joinToString(", ")
    }
