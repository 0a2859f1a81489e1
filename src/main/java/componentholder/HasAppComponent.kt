package componentholder

import dagger.hilt.internal.GeneratedComponentManager

/**
 * Implemented by the application: gives the application-wide dependency component, built once
 * and shared by every injected receiver, service and screen. Receivers reach it through Hilt's
 * manager (GeneratedComponentManager), services and screens through the program's own
 * (callbacks.GeneratedComponent and callbacks.ValueProvider); all three return [component].
 */
interface HasAppComponent :
    GeneratedComponentManager<Any>,
    callbacks.GeneratedComponent,
    callbacks.ValueProvider {
    val component: Any

    override fun generatedComponent(): Any = component

    override fun getValue(): Any = component
}
