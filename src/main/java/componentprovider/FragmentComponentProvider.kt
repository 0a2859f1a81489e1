package componentprovider

/**
 * Marks the application as the source of the components that injected fragments are built from.
 */
interface FragmentComponentProvider
