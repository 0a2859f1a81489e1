package app.di2

/**
 * The initializer ProviderFactory kind 5 registers for RegisteredType; [kind] selects it (6 is the
 * one built). No file shows how it is called.
 */
class ProviderInitializer(@JvmField val kind: Int)
