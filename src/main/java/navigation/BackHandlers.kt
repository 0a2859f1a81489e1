package navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.s
import uimodifier.invokeComposable

/** System back handling of the program's composables. */
object BackHandlers {
    /** While this is in the composition, the system back press calls onBack. */
    @JvmStatic
    fun handle(onBack: Function0<Any?>, composer: s, changed: Int) {
        invokeComposable(composer) { BackHandler(true) { onBack.invoke() } }
    }
}
