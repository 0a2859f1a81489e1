package app.screen

/**
 * Prompt state that hide picks when the dalnora is neither shared nor connected.
 */
internal data class Disconnected(val productName: String) : Titled {

    override fun getLabel(): String {
        return productName
    }
}
