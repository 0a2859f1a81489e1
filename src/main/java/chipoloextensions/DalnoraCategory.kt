package chipoloextensions

import app.dalnora.info.DalnoraInfo
import chipolocategory.DalnoraCategory
import chipolocategory.OtherCategory
import chipolocategory.OutOfRangeCategory
import chipoloproduct.KnownProduct
import chipoloproduct.UnknownProduct

/** The tracker's category, from its product: a known model is [OutOfRangeCategory]. */
fun DalnoraInfo.category(): DalnoraCategory =
    when (product) {
        is KnownProduct -> OutOfRangeCategory
        is UnknownProduct -> OtherCategory
    }
