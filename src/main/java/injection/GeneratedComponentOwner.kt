package injection

import dagger.hilt.internal.GeneratedComponentManager

/**
 * Implemented by an injected activity: gives the component generated for it, from which the
 * activity's fields are injected. Hilt's entry points (the view-model factories) read it as a
 * GeneratedComponentManager.
 */
interface GeneratedComponentOwner : GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any
}
