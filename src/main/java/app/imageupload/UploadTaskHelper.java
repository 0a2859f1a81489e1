/*
 * McuManager subclass that passes its id and send transport to the parent unchanged.
 */
package app.imageupload;

import mcu.McuManager;
import mcu.SendTransport;

public final class UploadTaskHelper extends McuManager {
    public UploadTaskHelper(int id, SendTransport sendTransport) {
        super(id, sendTransport);
    }
}
