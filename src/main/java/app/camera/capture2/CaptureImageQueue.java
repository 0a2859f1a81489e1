/*
 * Image queue that accepts camera frames only when their Camera2 capture metadata shows the 3A
 * loop has settled. A rejected frame is closed at once. An accepted frame is pushed to the front
 * of the deque inherited from the base class, while holding the base-class lock object. When the
 * deque is already at its limit, a base-class call made under that lock yields an item, and that
 * item is closed after the lock is released. Any throwable raised on the way is passed up
 * unchanged through rethrow.
 */
package app.camera.capture2;

import camera2.Camera2ImageInfo;

import com.google.android.gms.cloudmessaging.o_2;

import image.ImageInfo;
import image.ImageProxy;

import java.util.ArrayDeque;

import capture.AeState;
import capture.AfState;
import capture.AwbState;
import metadata.CameraCaptureMetadata;

import queue.QueueCallback;

public final class CaptureImageQueue extends o_2 {
    public CaptureImageQueue(int capacity, QueueCallback callback) {
        super(capacity, callback);
    }

    // Keeps only frames with settled focus, exposure and white balance; the oldest one is dropped when full.
    public final void u(ImageProxy image) {
        try {
            ImageInfo imageInfo = image.getImageInfo();
            boolean isCamera2Info = imageInfo instanceof Camera2ImageInfo;
            Object removedItem = null;
            CameraCaptureMetadata captureResult;
            if (isCamera2Info) {
                captureResult = ((Camera2ImageInfo) imageInfo).captureResult;
            } else {
                captureResult = null;
            }
            // A frame is rejected when it has no Camera2 metadata, when AF is neither
            // LOCKED_FOCUSED nor PASSIVE_FOCUSED, or when AE or AWB is not CONVERGED. For example,
            // PASSIVE_FOCUSED with AE converged but AWB still adjusting is rejected.
            if (captureResult == null || (captureResult.getAfState() != AfState.LOCKED_FOCUSED && captureResult.getAfState() != AfState.PASSIVE_FOCUSED
                    || (captureResult.getAeState() != AeState.CONVERGED || captureResult.getAwbState() != AwbState.CONVERGED))) {
                ((QueueCallback) this.d).getClass();
                // Rejected frames must be closed here, because nothing else holds a reference to
                // them after this return.
                image.close();
                return;
            }
            synchronized (this.c) {
                // The size check and the insertion share one synchronized block, so two producers
                // cannot both see room and push past the limit.
                if (((ArrayDeque) this.b).size() >= this.a) {
                    removedItem = a();
                }
                ((ArrayDeque) this.b).addFirst(image);
            }
            // The displaced image is closed outside the lock, so the lock is not held while it is
            // released.
            if ((QueueCallback) this.d != null && removedItem != null) {
                ((ImageProxy) removedItem).close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable as it is, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original throwable
        // object is what gets thrown. The RuntimeException return type lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
