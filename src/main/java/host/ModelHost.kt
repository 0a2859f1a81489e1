package host

import android.content.Context
import app.support.TaggedDispatcher
import database.RealmFactory
import kotlinx.coroutines.CoroutineDispatcher
import sessionoptions.SessionOptions

/**
 * What the settings screen's support model runs with (ComponentProvider entry 67 sets each field
 * before handing it to the view model): the application context, the director's task holder, the
 * session options, the Realm factory, the dispatcher processing work runs on and the default
 * dispatcher target.
 */
class ModelHost {
    @JvmField var context: Context? = null

    @JvmField var taskHolder: TaggedDispatcher? = null

    @JvmField var sessionOptions: SessionOptions? = null

    @JvmField var realmFactory: RealmFactory? = null

    @JvmField var processingDispatcher: CoroutineDispatcher? = null

    @JvmField var defaultTarget: Any? = null
}
