package setup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Sets up the libraries the app needs before its first use of them. The application calls it at
 * start, before it takes the crash reporter (FirebaseCrashlytics needs the default Firebase app).
 */
object LibraryInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        // Does nothing when the default app exists already; without Firebase options in the
        // resources no app is created.
        FirebaseApp.initializeApp(context)
    }
}
