// Kinds of MultiPurposeHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dalnora/core/MultiPurposeHolder.kt (session 5, C5). Files construct MultiPurposeHolder as
// (fragment, 21) (app/ble/task/CustomizeDalnoraFragment.kt), (12|23|24|27, a, b) (app/component/ComponentProvider.kt,
// SwitchingProvider.kt) and (appPresenter, deviceDalnoraPresenter) = type 1 (ComponentProvider.kt, SwitchingProvider.kt).
// Moved: the constructors of types 29 (EventSource, EventHandler), 16 (CoroutineScope, WebMessageSource,
// WebMessageNotificationPresenter), 7 (ProviderRegistry) and 19 (tracking.Tracker); the `else` branch of cancel() (a
// ScheduledTask in primary: no file builds one); get() (the inject.Factory supertype: a Context provider and a lazy
// SettingsSource building a StoreHandle; no file builds that pair) and updateSavedLocation (no caller; a LocationSource
// and a SavedLocationRepository no file builds). Each needs names that exist nowhere in the tree.

package app.dalnora.core

// Imports these lines use:
import android.content.Context
import app.devicedetail.EventHandler
import app.lazy.LazyValue
import app.location.flow.LocationSource
import events.EventSource
import events.HolderListener
import inject.Factory
import inject.Provider as InstanceProvider
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.AppLog as Log
import notifications.WebMessageNotificationPresenter
import outcome.Failure
import outcome.Outcome
import outcome.Success
import outcome.UpdateError
import provide.ProviderRegistry
import savedlocation.SavedLocationInput
import savedlocation.SavedLocationRepository
import savedlocation.SavedLocationUpdateTask
import scheduling.ScheduledTask
import settings.SettingsSource
import storage.StoreBuilder
import store.StoreHandle
import store.StoreWrapper
import tracking.Tracker
import web.WebMessageCollector
import web.WebMessageSource

// Members of class MultiPurposeHolder (the cancel() branch stood in `when (type)` of cancel(), after `0 -> {}`):

            else -> {
                // Marks the task cancelled before cancelling its future with interruption.
                // Clearing primary makes a repeated cancel a no-op.
                val task = primary as ScheduledTask?
                if (task != null) {
                    (task.cancelled as AtomicBoolean).set(true)
                    (task.future as ScheduledFuture<*>).cancel(true)
                }
                primary = null
            }

    override fun get(): Any {
        // Builds a new store handle on every call.
        val context = (primary as InstanceProvider).get() as Context
        val settings = (secondary as LazyValue).getValue() as SettingsSource
        val builder = StoreBuilder(6, settings, context, false)
        val wrapper = StoreWrapper(builder, 5)
        return StoreHandle(wrapper)
    }


    suspend fun updateSavedLocation(input: SavedLocationInput): Outcome {
        if (Log.isLoggable(4)) {
            Log.write(4, "Updating saved location.", null)
        }
        // Without a current location, the repository is never called.
        val coordinates = (primary as LocationSource).currentLocation() ?: return Failure(Unit)
        val repository = secondary as SavedLocationRepository
        val outcome = (repository.scope as CoroutineScope).async(
            repository.dispatcher as CoroutineDispatcher,
            block = SavedLocationUpdateTask(repository, coordinates, input, null, 22)
        ).await() as Outcome
        if (outcome is Success) {
            if (Log.isLoggable(3)) {
                Log.write(3, "Saved location updated.", null)
            }
            return Success(Unit)
        }
        if (outcome !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        val error = outcome.error
        Log.write(6, null, IOException(io.realm.internal.s.m(error, "Updating saved location failed. Reason: ")))
        // Error ordinals 0 to 2 all collapse to the same Failure; any other ordinal throws.
        return when ((error as UpdateError).ordinal) {
            0, 1, 2 -> Failure(Unit)
            else -> throw NoWhenBranchMatchedException()
        }
    }


    constructor(events: EventSource, handler: EventHandler) {
        type = 29
        secondary = handler
        events.addListener(HolderListener(this, 0))
        primary = HashSet<Any?>()
    }


    constructor(
        appScope: CoroutineScope,
        messages: WebMessageSource,
        webMessageNotificationPresenter: WebMessageNotificationPresenter
    ) {
        type = 16
        primary = messages
        secondary = webMessageNotificationPresenter
        appScope.launch(block = WebMessageCollector(this, null, 23))
    }


    constructor(registry: ProviderRegistry) {
        type = 7
        primary = HashMap<Any?, Any?>()
        secondary = registry
    }


    constructor(tracker: Tracker) {
        type = 19
        primary = tracker
        secondary = AtomicInteger(0)
    }


