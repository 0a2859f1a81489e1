package app.state

/** A registry of saved states by key; SingletonFactory kind 28 gives each caller an empty one. */
class StateRegistry(val states: MutableMap<Any?, Any?>)
