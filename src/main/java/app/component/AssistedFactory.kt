package app.component

/**
 * The assisted view-model factory of view-model entry 74 (key "vs.d"): it keeps the provider that
 * built it, and through it that provider's component, module and index.
 */
class AssistedFactory(@JvmField val provider: ComponentProvider)

/**
 * The assisted view-model factory of view-model entry 75 (key "qs.d"), kept the same way as
 * [AssistedFactory].
 */
class AssistedCallbackFactory(@JvmField val provider: ComponentProvider)
