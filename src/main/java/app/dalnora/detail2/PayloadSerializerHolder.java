package app.dalnora.detail2;

import app.update.AppUpdateListener;

/**
 * Holder that provides the serializer instance.
 */
public final class PayloadSerializerHolder {

    /**
     * Returns UnusableNewPhoneSubprocessSerializer.INSTANCE typed as AppUpdateListener.
     */
    public AppUpdateListener serializer() {
        return UnusableNewPhoneSubprocessSerializer.INSTANCE;
    }
}
