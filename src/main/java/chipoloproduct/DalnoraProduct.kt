package chipoloproduct

/**
 * What a tracker is as a product: a model this app knows ([KnownProduct]) or one it has only a
 * name for ([UnknownProduct]). [name] is the product name shown to the user, e.g. in the settings
 * title.
 */
sealed interface DalnoraProduct {
    val name: String
}
