// Copies of library internals that no code of the program calls, moved out of UnitFunction.kt; left out of the build.
package app.functions

import app.lazy.UnitValue
import app.ui.func.UnaryFunction
import places.request.PlacesRequest

/**
 * Ignores the request and always returns the shared unit value.
 */
object UnitFunction : UnaryFunction<PlacesRequest, UnitValue> {
    override fun invoke(request: PlacesRequest): UnitValue = UnitValue.unit
}
