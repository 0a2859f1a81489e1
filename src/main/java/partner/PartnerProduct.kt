/*
 * One selectable partner product; getDisplayName returns analyticsName, not the text behind
 * nameResId.
 */
package partner

import net.dalnora.app.ui.add.SelectedProductInfo

data class PartnerProduct(
    val nameResId: Int,
    val imageResId: Int,
    val analyticsName: String,
    val selectedProductInfo: SelectedProductInfo
) : ProductMarker {
    override fun getDisplayName(): String {
        return analyticsName
    }
}
