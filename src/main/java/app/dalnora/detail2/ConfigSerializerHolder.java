package app.dalnora.detail2;

import app.update.AppUpdateListener;

/**
 * Holder that provides the serializer instance.
 */
public final class ConfigSerializerHolder {

    /**
     * Returns UnusableSwitchedFromIOSSubprocessSerializer.INSTANCE typed as AppUpdateListener.
     */
    public AppUpdateListener serializer() {
        return UnusableSwitchedFromIOSSubprocessSerializer.INSTANCE;
    }
}
