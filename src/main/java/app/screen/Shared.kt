package app.screen

/**
 * Prompt state that hide picks when the dalnora's share status is Shared.
 */
internal data class Shared(val productName: String) : Titled {

    override fun getLabel(): String {
        return productName
    }
}
