package injection

/**
 * Implemented by an injected activity: gives the component generated for it, from which the
 * activity's fields are injected.
 */
interface GeneratedComponentOwner {
    fun generatedComponent(): Any
}
