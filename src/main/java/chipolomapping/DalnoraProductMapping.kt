package chipolomapping

import app.dalnora.info.DalnoraDetails
import chipoloproduct.DalnoraProduct
import chipoloproduct.KnownProduct
import com.google.android.gms.internal.measurement.z3_2

/**
 * The product a dalnora is: its model from the product id, model code and hardware generation
 * (z3_2.W, the tree's one mapping, which yields a model for every id), under the dalnora's name.
 */
fun DalnoraDetails.toDalnoraProduct(): DalnoraProduct =
    KnownProduct(z3_2.W(productId, modelCode, hardware.generation), name)
