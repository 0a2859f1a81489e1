// Kinds of TaggedDispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/support/TaggedDispatcher.kt (session 5, C5). Files construct this TaggedDispatcher as
// TaggedDispatcher(kind) with 2 (app/font/FontLoaderDefaults.java), (25, ..., false) (app/misc/TextAttributeDefaults.java),
// (9, auth, callback) (ProtocolV4Auth), (10/11/12, handler, callback) (ConfigHandlerV4/V5, DeferredTask),
// (13, ringtoneHandler, next) (RingtoneHandler), (28, ..., false) (ble/ConnectionCallable.java) and (23, ..., false)
// (viewmodel/DelegatingViewModelFactory.java). Moved: the constructors of kinds 24 (OverlayHost, Fragment, FrameLayout)
// and 18 (TaskHandle); onItemsRead and the `else` branch of onError (the SoundRevisionsOperation kind, "jx.q" sound
// revisions read: no file builds a TaggedDispatcher over a SoundRevisionsOperation; onItemsRead overrode nothing);
// sendFeedback (KindHolder + FeedbackSender) (no caller, no file builds that kind;
// syncColorsIfNeeded went back: MainApplication builds kind 20); the kind-22 branch of get() (StoreRepository over a Store and MappingRules; no file builds kind 22).
// Each needs names that exist nowhere in the tree.

package app.support

// Imports these lines use:
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import errors.FailureReason
import feedback.Feedback
import frames.Hlv
import kotlinx.coroutines.async
import logging.AppLog as Logcat
import inject.Provider
import logging.Logger
import mapping.MappingRules
import repository.StoreRepository
import storage.Store
import net.dalnora.domain.dalnora.entity.DalnoraSoundId
import operations.KindHolder
import operations.SoundRevisionsOperation
import outcome.Failure
import outcome.Outcome
import overlay.OverlayHost
import sending.FeedbackSender
import sounds.SelectedSound
import timeouts.TimeoutTask
import workers.TaskHandle

// Members of class TaggedDispatcher (the onError branch stood in `when (kind)` of onError(error: Exception)):

    constructor(host: OverlayHost, c0: Fragment, layout: FrameLayout) {
        kind = 24
        target = c0
        payload = layout
    }


    constructor(task: TaskHandle) {
        kind = 18
        payload = task
    }


    override fun onItemsRead(list: List<*>) {
        @Suppress("UNCHECKED_CAST")
        for (item in list as List<Hlv>) {
            // Only type-31 items are used. The byte is read unsigned, so 0xFF gives sound id 255
            // rather than -1. A value shorter than four bytes throws.
            if (item.type.toInt() == 31) {
                Logger.debug("jx.q", "Read SoundRevisions hlv: $item")
                // The sound id is carried in the fourth byte.
                val soundId = (item.value[3].toInt() and 0xff).toShort()
                (payload as SoundRevisionsOperation).dalnora.sound = SelectedSound(DalnoraSoundId(soundId))
            }
        }
        (target as TimeoutTask).run()
    }


            else -> {
                Logger.warn("jx.q", "Error reading sound revisions.", error)
                (payload as SoundRevisionsOperation).connection.finish(2)
            }

    suspend fun sendFeedback(feedback: Feedback): Any {
        val loggable = Logcat.isLoggable(4)
        if (loggable) {
            Logcat.log(4, "Sending user feedback with message: $feedback", null)
        }
        val client = (target as KindHolder).feedbackClient()
        // Without a client, a network failure is returned and nothing is sent.
        if (client == null) {
            return Failure(FailureReason.Network)
        }
        val sender = payload as FeedbackSender
        // The send runs on the sender's own scope and dispatcher and is awaited here.
        val result = sender.scope.async(sender.dispatcher) { sender.send(client, feedback) }.await() as Outcome
        if (loggable) {
            Logcat.log(4, "Send user feedback result: $result ", null)
        }
        return result
    }


// The kind-22 branch of get() (`if (kind == 22) { ... } else { ... }`; no file builds kind 22):
        if (kind == 22) {
            val store = (target as Provider).get() as Store
            return StoreRepository(store, payload as MappingRules)
        }

// The other branch of get() (session 6, O6): every kind but 22 read a ConfigSource and a QueryEngine from two Providers and
// returned a DefaultService; no file builds a TaggedDispatcher over two Providers (constructor calls: kinds 2, 9-13, 20,
// 21, 23, 25, 28, 29 and the RegistryOwner form, none with Providers), and QueryEngine/DefaultService exist nowhere.
// Imports it used: config.ConfigSource, query.QueryEngine, service.DefaultService.
        } else {
            (target as Provider).get() as ConfigSource
            (payload as Provider).get() as QueryEngine
            return DefaultService()
        }
