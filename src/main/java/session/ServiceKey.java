/*
 * Immutable pair of namespace and name strings, with one shared ServiceKeyResolver held
 * statically.
 */
package session;

public final class ServiceKey
{
    public static final ServiceKeyResolver defaultInstance = new ServiceKeyResolver();
    public final String namespace;
    public final String name;

    public ServiceKey(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

}
