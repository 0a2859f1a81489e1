/*
 * Runs c2_2.c.a once when the class loads. cameraProvider is volatile, so writes to it are visible
 * across threads.
 */
package camera.init;

import app.util2.c_2;
import app.util2.j1_2;

import app.camera.core.c2_2;
import app.camera.core.e2_2;

public abstract class CameraInitializer {
    public static volatile e2_2 cameraProvider;

    static {
        c2_2.c.a(c_2.m(), new j1_2(1));
    }
}
