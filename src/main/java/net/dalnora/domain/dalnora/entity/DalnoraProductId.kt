/*
 * Wraps a one-byte unsigned product number with four named constants for 1 through 4, and equality
 * compares the byte, so DalnoraProductId(2u) equals LOOP.
 */
package net.dalnora.domain.dalnora.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DalnoraProductId(val id: UByte) : Parcelable {
	companion object {
		@JvmField val POP = DalnoraProductId(1u)
		@JvmField val LOOP = DalnoraProductId(2u)
		@JvmField val CARD_V2 = DalnoraProductId(3u)
		@JvmField val LOOP_MERCEDES_BENZ = DalnoraProductId(4u)
	}
}
