package ii

/**
 * A service registered with the app's component registry (FirebaseApp); [getInstance] gives the
 * instance it provides. Id 68 reads it from the default app's registry.
 */
interface ServiceRegistrar {
    fun getInstance(): Any
}
