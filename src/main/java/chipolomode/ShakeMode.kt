package chipolomode

import app.dalnora.connection.DalnoraModel
import app.dalnora.info.DalnoraInfo
import chipoloproduct.KnownProduct

/**
 * True for a tracker that works in shake mode: the SHAKE model, which has no button (the beginner's
 * guide shows it the shake wording, CydaVexGuideFragment).
 */
fun DalnoraInfo.isShakeMode(): Boolean = (product as? KnownProduct)?.model == DalnoraModel.SHAKE
