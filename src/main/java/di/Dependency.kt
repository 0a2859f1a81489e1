package di

/**
 * A dependency handed to a constructor by the component; the receiver may ignore it.
 */
interface Dependency
