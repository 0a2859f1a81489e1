package inject

/**
 * A source of instances for the dependency graph: get returns the instance, made or cached as the
 * source decides. It is the injector's own Provider type.
 */
typealias InstanceSource<T> = javax.inject.Provider<T>
