package app.dalnora.info

/**
 * A single-member source of a ConnectionState; implementations decide how it is produced.
 */
interface DescriptorProvider {
    val descriptor: ConnectionState
}
