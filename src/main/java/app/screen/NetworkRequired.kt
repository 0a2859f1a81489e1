/*
 * Prompt state holding a product name, which getLabel returns unchanged.
 */
package app.screen

internal data class NetworkRequired(val productName: String) : Titled {

    override fun getLabel(): String {
        return productName
    }
}
