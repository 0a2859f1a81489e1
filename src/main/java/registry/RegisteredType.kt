package registry

/**
 * The type ProviderFactory kind 5 registers its initializer for; no file shows members of it.
 */
class RegisteredType
