/*
 * Returns one shared a_2 instance, built on the first call and cached in b. The lock on a covers
 * both the cache check and the creation, and initializer.a() runs before the new instance is
 * stored.
 */
package androidx.camera.extensions

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Build
import app.util2.q_2
import java.util.LinkedHashMap

class a_2 {

    companion object {
        @JvmField
        val a = Any()

        @JvmField
        var b: a_2? = null

        @JvmStatic
        fun a(
            initializer: q_2,
            context: Context,
        ): a_2 {
            // The check and the creation share one lock, so two threads cannot both see b as null
            // and each build an instance.
            return synchronized(a) {
                b ?: a_2()
                    .also {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            val cameraManager: CameraManager? =
                                context.getSystemService(CameraManager::class.java)
                            LinkedHashMap<Any, Any>()
                            LinkedHashMap<Any, Any>()
                            LinkedHashMap<Any, Any>()
                        }
                        // Runs before b is assigned, so if it throws, b stays null and the next
                        // call starts the creation again.
                        initializer.a()
                        b = it
                    }
            }
        }
    }
}
