package app.suspend2

import chipoloproduct.DalnoraProduct

/** The product a ring state shows: the dalnora's product (Loop, Card, Pop...). */
data class RingProductType(val product: DalnoraProduct) : SuspendTag
