// Kinds of TaskDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/tasks/TaskDispatcher.kt (class app.tasks.TaskDispatcher): j (kind 13, the RealmDataSource
// delete by id, and else, the first-or-created object update) and forwardEvent (two EventHandlers in turn). Files
// construct app.tasks.TaskDispatcher only with kinds 4, 20, 27 and 28, as a holder of kind, target and argument.

package app.tasks

// Imports these lines use in TaskDispatcher.kt (those still used there stay there too):
import app.common.CallbackHolder
import events.Event
import app.events.EventHandler
import app.model.Identifiable
import app.realm.ObjectUpdater
import app.reflect.ClassMapping
import io.realm.k0_2
import net.dalnora.model.db.datasource.LocalDataSourceError
import net.dalnora.model.db.datasource.RealmDataSource

    override fun j(realm: k0_2) {
        when (kind) {
            13 -> {
                val dataSource = target as RealmDataSource
                val item = argument as Identifiable
                // Looks up the model by item's id and throws ObjectNotFound when no object
                // matches.
                val query = realm.r0(ClassMapping.javaClassOf(dataSource.modelClass))
                query.e("id", item.longId)
                val found = query.h() as io.realm.i1_2?
                if (found == null) {
                    throw LocalDataSourceError.ObjectNotFound
                }
                found.o()
            }
            else -> {
                val holder = target as CallbackHolder
                val modelClass = holder.target as kotlin.jvm.internal.e_2
                // Takes the first object of the class and creates one with X when there is none,
                // so updater always receives an object.
                var found = realm.r0(ClassMapping.javaClassOf(modelClass)).h() as io.realm.i1_2?
                if (found == null) {
                    found = realm.X(ClassMapping.javaClassOf(modelClass)) as io.realm.i1_2
                }
                val updater = holder.argument as ObjectUpdater
                updater.update(argument, found)
            }
        }
    }

    override fun forwardEvent(event: Event?) {
        val first = target as EventHandler
        val second = argument as EventHandler
        // The first handler always receives the event before the second.
        first.forwardEvent(event)
        second.forwardEvent(event)
    }

