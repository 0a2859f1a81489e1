/*
 * Declares the BeginnersGuide analytics context, a serializable pair of a permission-details flag
 * and a guide feature. BeginnersGuideSerializer decodes it through the secondary constructor, and
 * the companion lazily supplies the feature's enum serializer from ServiceProvider(1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.analytics2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import net.dalnora.app.ui.add.beginnersguide.BeginnersGuideFeature

@Serializable
data class BeginnersGuide(val isPermissionDetails: Boolean, val beginnersGuideFeature: BeginnersGuideFeature) : PermissionAnalyticsContext() {

    // Used when decoding; both elements are required
    constructor(seen: Int, isPermissionDetails: Boolean, beginnersGuideFeature: BeginnersGuideFeature?) : this(
        kotlin.run {
            // Bit 1 marks isPermissionDetails and bit 2 the feature; for example, seen = 1 gives 1
            // and 3 = 1, not 3, so a missing-field exception is thrown.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, BeginnersGuideSerializer.descriptor)
            }
            isPermissionDetails
        },
        beginnersGuideFeature!!
    )

    companion object {
        fun serializer(): kotlinx.serialization.KSerializer<BeginnersGuide> = BeginnersGuideSerializer

        // Slot 0 is null because the Boolean element needs no lazily built serializer.
        val childSerializers: Array<Lazy<*>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, ServiceProvider(1))
        )
    }
}
