package request;

/** Source of the settings requests behind the battery settings screen. */
public interface RequestFactory {
}
