package chipoloproduct

/** A product the app does not know by model; only its name can be shown. */
data class UnknownProduct(override val name: String) : DalnoraProduct
