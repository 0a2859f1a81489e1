package app.conversion

import android.location.Address
import app.address.Address as Address2

/** Turns the platform geocoder's addresses into the program's two-line addresses. */
object AddressConversion {
    /**
     * The first two address lines of [address]; null when the first line is missing or blank. The
     * second line may be null.
     */
    @JvmStatic
    fun toAddress(address: Address): Address2? {
        val firstLine = address.getAddressLine(0)
        if (firstLine.isNullOrBlank()) return null
        return Address2(firstLine, address.getAddressLine(1))
    }
}
