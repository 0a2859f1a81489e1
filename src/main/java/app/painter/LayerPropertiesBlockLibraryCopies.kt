// Copies of library internals that no code of the program calls, moved out of LayerPropertiesBlock.kt; left out of the build.
package app.painter

import android.os.CancellationSignal
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.graphics.Layer2Properties
import app.lazy.UnitValue
import app.ui.func.UnaryFunction
import kotlin.jvm.internal.Lambda

/**
 * kind 0 applies a ShadowGraphicsLayerElement and kind 1 applies Layer2Properties to a graphics
 * layer scope. Any other kind receives a completion cause.
 */
class LayerPropertiesBlock(
    val source: Any?,
    val kind: Int
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                val element = source as ShadowGraphicsLayerElement
                val shadowElevation = element.elevation
                // Elevation is in dp and is scaled to pixels by the scope density. For example, 4
                // dp at density 2.5 gives 10 px.
                scope.setShadowElevation(scope.density * shadowElevation)
                scope.setShape(element.shape)
                scope.setClip(element.clip)
                scope.setAmbientShadowColor(element.ambientColor)
                scope.setSpotShadowColor(element.spotColor)
            }
            1 -> {
                val scope = p1 as GraphicsLayerScope
                val element = source as Layer2Properties
                scope.setScaleX(element.scaleX)
                scope.setScaleY(element.scaleY)
                scope.setAlpha(element.alpha)
                val translationY = element.translationY
                // Fields written directly set their own bit in mutatedFields, and only when the
                // value really changes: 0x10 for translationY, 0x400 for rotationZ, 0x800 for
                // cameraDistance, 0x80000 for compositingStrategy.
                if (scope.translationY != translationY) {
                    scope.mutatedFields = scope.mutatedFields or 0x10
                    scope.translationY = translationY
                }
                scope.setShadowElevation(element.shadowElevation)
                val rotationZ = element.rotationZ
                if (scope.rotationZ != rotationZ) {
                    scope.mutatedFields = scope.mutatedFields or 0x400
                    scope.rotationZ = rotationZ
                }
                val cameraDistance = element.cameraDistance
                if (scope.cameraDistance != cameraDistance) {
                    scope.mutatedFields = scope.mutatedFields or 0x800
                    scope.cameraDistance = cameraDistance
                }
                scope.setTransformOrigin(element.transformOrigin)
                scope.setShape(element.shape)
                scope.setClip(element.clip)
                scope.setAmbientShadowColor(element.ambientShadowColor)
                scope.setSpotShadowColor(element.spotShadowColor)
                val compositingStrategy = element.compositingStrategy
                if (scope.compositingStrategy != compositingStrategy) {
                    scope.mutatedFields = scope.mutatedFields or 0x80000
                    scope.compositingStrategy = compositingStrategy
                }
            }
            else -> {
                // A null cause means normal completion and cancels nothing; only a non-null cause
                // cancels the signal.
                val cause = p1 as Throwable?
                if (cause != null) {
                    val signal = source as CancellationSignal
                    signal.cancel()
                }
            }
        }
        return UnitValue.unit
    }
}
