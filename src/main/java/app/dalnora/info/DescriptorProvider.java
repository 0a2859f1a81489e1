package app.dalnora.info;

/**
 * A single-method source of a ConnectionState; implementations decide how it is produced.
 */
public interface DescriptorProvider {
    ConnectionState getDescriptor();
}
