package e9

import androidx.datastore.preferences.protobuf.j1_2
import app.guide.actions.LazyInitializer
import app.lazy.LazyMode
import java.lang.reflect.Method

/**
 * Reflective access to the framework database's per-thread session, looked up once on first
 * use. k0 holds SQLiteDatabase.getThreadSession, or null where the platform lacks it.
 */
object c_2 {
    @JvmField
    val k0: Lazy<Method?> = j1_2.A(LazyMode.PUBLICATION, LazyInitializer(7)) as Lazy<Method?>
}
