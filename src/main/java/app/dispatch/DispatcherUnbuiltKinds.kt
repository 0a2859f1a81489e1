// Kinds of Dispatcher that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/dispatch/Dispatcher.kt (session 5, K2): the play-sound kind ("jx.m"), the `else` branches
// of `when (kind)` in Dispatcher.onComplete and Dispatcher.onError. Files construct Dispatcher only with kinds 6, 7
// and 8 (ProtocolV4Auth, ConfigHandlerV4, DiscoveryHandler), which have their own branches, and kinds 21 and 22 (see
// DispatcherLibraryCopies.kt), which are never used as callbacks; the play-sound kind needs PlaySoundCommand, which
// exists nowhere in the tree.

package app.dispatch

// Imports these lines use in Dispatcher.kt (those still used there stay there too):
import app.logging.AppLog
import app.tracker.PlaySoundCommand

// ---- Moved from Dispatcher.onComplete, `when (kind)`:

            else -> {
                AppLog.logDebug("jx.m", "Wrote play sound.")
            }

// ---- Moved from Dispatcher.onError, `when (kind)`:

            else -> {
                AppLog.logError("jx.m", "Error writing play sound.", e)
                (target as PlaySoundCommand).callback.complete(2)
            }
