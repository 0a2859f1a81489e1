package app.ui.screens;

// Version source that reports no vendor runtime.
public final class NullVendorRuntime extends ScreenHelpers {
    @Override
    public RuntimeVersion getCurrentVersion() {
        // Null means no vendor runtime; callers must handle a null version.
        return null;
    }
}
