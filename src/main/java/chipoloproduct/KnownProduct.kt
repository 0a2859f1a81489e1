package chipoloproduct

import app.dalnora.connection.DalnoraModel

/** A product of a model the app knows, with its own pages and pictures. */
data class KnownProduct(val model: DalnoraModel, override val name: String) : DalnoraProduct
