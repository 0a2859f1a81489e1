package mcu;

import app.core.TaskDispatcher;
import firmware.ParsedImage;
import app.velmerix.SuitImage;

import io.runtime.velmerix.exception.VelmeRixException;

public final class McuImage {
    public final ParsedImage image;

    public McuImage(byte[] bytes) {


        ParsedImage run;
        try{
            // The header format is tried first, and SuitImage is tried only when that parse throws
            // VelmeRixException.
            run = TaskDispatcher.fromImageHeader(bytes);
        } catch (VelmeRixException e1) {
            try{
                run = SuitImage.parse(bytes);
            } catch (VelmeRixException e) {
                // If both parsers fail, both causes are dropped and one generic VelmeRixException
                // escapes, undeclared at the call site.
                throw McuImage.<RuntimeException>rethrow(new VelmeRixException("The image does not have a valid mcu header"));
            }
        }



        image = run;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
