/*
 * Holds NotificationParams and the resume value for a suspended findNearest call. v stores the
 * value, sets label's sign bit and re-enters params.findNearest with this object.
 */
package camera.pipeline;

import app.accessibility.NotificationParams;

import um.c_2;

public final class LoadContinuation
extends c_2 {
    public final NotificationParams params;
    public Object result;
    public int label;

    public LoadContinuation(NotificationParams notificationParams, c_2 continuation) {
        super(continuation);
        this.params = notificationParams;
    }

    @Override
    public final Object v(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.params.findNearest(null, this);
    }
}
