package callbacks;

/**
 * Holder of a generated dependency component (an injected activity, fragment or service), or a
 * component itself, which is its own component.
 */
public interface GeneratedComponent {
    default Object generatedComponent() {
        return this;
    }
}
