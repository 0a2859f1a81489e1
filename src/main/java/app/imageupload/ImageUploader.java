/*
 * Image-upload manager on an MCU transport whose cancel path resets the shared uploadState under
 * the object's lock; 0 means no upload is running.
 */
package app.imageupload;

import app.viewmodel.UploadCallback;

import logging.Loggers;

import logging.Logger2;

import mcucore.BaseMcuManager;

import transport.McuTransport;

public final class ImageUploader extends BaseMcuManager {
    public static final Logger2 LOG = Loggers.get(ImageUploader.class);
    public int uploadState;

    public ImageUploader(McuTransport mcuTransport) {
        super(1, mcuTransport);
        this.uploadState = 0;
        new UploadCallback(this, 24);
    }

    public final void cancelUpload() {
        synchronized (this) {
            if (this.uploadState == 0) {
                LOG.warn("Image upload is not in progress");
                return;
            }
            // Any non-zero state returns to 0, and only state 2 also logs the cancel; the nested
            // lock is reentrant, so it cannot block here.
            int state = this.uploadState;
            if (state == 2) {
                LOG.info("Upload canceled");
                synchronized (this) {
                    this.uploadState = 0;
                }
            } else {
                this.uploadState = 0;
            }
        }
    }
}
