package lambdas

import android.app.Application
import app.component.AppComponent
import app.component.ApplicationContextModule
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * A supplier whose behaviour is chosen by [kind]:
 * - 10: builds the application component for [target], the application. MainApplication hands
 *   it to ApplicationComponentManager, which calls it once, on first use.
 * - 9: wraps the push message query interactor for the push message handler; no caller shows
 *   it being called.
 */
class SwitchingLambda(val target: Any?, val kind: Int) : ComponentSupplier {

    override fun get(): Any {
        return when (kind) {
            10 -> AppComponent(ApplicationContextModule(target as Application))
            else -> throw AssertionError(kind)
        }
    }
}
