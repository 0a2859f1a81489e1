package app.dalnora.info

import app.dalnora.connection.DalnoraModel
import app.dalnora.kind.DalnoraKind
import app.dalnora.kind.DeviceKind
import chipoloproduct.KnownProduct
import chipoloproduct.UnknownProduct

/**
 * The product kind of this Dalnora, from its product's model. Models without instructions of their
 * own (PLUS, CLASSIC) and products the app knows only by name count as ONE, the instructions
 * SearchInstructions gives every product without its own.
 */
fun DalnoraInfo.deviceKind(): DeviceKind =
    when (val product = product) {
        is KnownProduct -> DalnoraKind(
            when (product.model) {
                DalnoraModel.SHAKE -> DalnoraKind.Kind.SHAKE
                DalnoraModel.CARD -> DalnoraKind.Kind.CARD
                DalnoraModel.LOOP -> DalnoraKind.Kind.LOOP
                DalnoraModel.POP -> DalnoraKind.Kind.POP
                DalnoraModel.CARD_V2 -> DalnoraKind.Kind.CARD_V2
                DalnoraModel.LOOP_MERCEDES_BENZ -> DalnoraKind.Kind.LOOP_MERCEDES_BENZ
                DalnoraModel.ONE, DalnoraModel.PLUS, DalnoraModel.CLASSIC -> DalnoraKind.Kind.ONE
            }
        )
        is UnknownProduct -> DalnoraKind(DalnoraKind.Kind.ONE)
    }
