package app.screen

/**
 * Prompt state that hide picks when the dalnora is connected or sharing is unsupported.
 */
internal data class Owned(val productName: String) : Titled {

    override fun getLabel(): String {
        return productName
    }
}
