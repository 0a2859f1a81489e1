package chipolomapping

import android.content.Context
import app.dalnora.info.DalnoraDetails
import app.messages.MessageActionMapper
import chipoloproduct.DalnoraProduct
import chipoloproduct.KnownProduct
import com.google.android.gms.internal.measurement.z3_2

/**
 * The product a dalnora is: its model from the product id, model code and hardware generation
 * (z3_2.W, the tree's one mapping, which yields a model for every id), under the product's name.
 */
fun DalnoraDetails.toDalnoraProduct(context: Context): DalnoraProduct =
    KnownProduct(z3_2.W(productId, modelCode, hardware.generation), MessageActionMapper.productName(productId, context))
