/*
 * Session interface exposing a RingStateHolder sink and DeviceSettingType source, with listener,
 * flush, reset and close operations.
 */
package app.sync2;

import app.guide.actions.DeviceSettingType;
import app.guide.actions.PermissionDeniedType;

import app.flow.RingStateHolder;

public interface SyncSession {
    void flush();

    RingStateHolder getSink();

    void close();

    void setListener(PermissionDeniedType o);

    DeviceSettingType getSource();

    void reset();
}
