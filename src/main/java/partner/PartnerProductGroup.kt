/*
 * A ProductMarker holding other ProductMarkers, so groups can nest; nameResId may be null.
 */
package partner

data class PartnerProductGroup(
    val groupId: String,
    val nameResId: Int?,
    val imageResId: Int,
    val analyticsName: String,
    val products: List<ProductMarker>
) : ProductMarker {
    override fun getDisplayName(): String {
        return analyticsName
    }
}
