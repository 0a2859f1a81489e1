// Kinds of MultiTypeHolder that no file constructs, moved out unchanged so the rest can build; left out of the build.
// No file builds MultiTypeHolder with kind 3, 17, 22 or 24, or over a PlaySoundWriter; nothing calls createModules or
// logCaptureFailure. Imports they need are listed in MultiTypeHolderLibraryCopies.kt.

package textinput

import gattwrites.NotificationEnabler
import gattwrites.PlaySoundWriter

// MultiTypeHolder.onError, kind 3 branch:
            3 -> {
                DalnoraUiHelpers.logErrorThrowableFormatted("jx.h", "Error enabling Trackit characteristic notifications.", t)
                val enabler = value as NotificationEnabler
                enabler.callback.complete(2)
            }

// MultiTypeHolder.onError, else branch (PlaySoundWriter; no file builds a holder over one):
            else -> {
                DalnoraUiHelpers.logErrorThrowableFormatted("jx.m", "Error writing play sound.", t)
                val writer = value as PlaySoundWriter
                writer.callback.complete(2)
            }

// MultiTypeHolder.createModules (nothing calls it):
    public fun createModules(): AppModules {
        val contextFactory = ContextFactory(value as MainApplication, '\u0000')
        val factory5 = IndexedFactory(5)
        val binding19 = IndexedBinding(19)
        val factory20 = IndexedFactory(20)
        val factory16 = IndexedFactory(16)
        val provider10 = IndexedProvider(10)
        return AppModules(contextFactory, factory5, binding19, factory20, factory16, provider10)
    }


// MultiTypeHolder.companion logCaptureFailure (nothing calls it):
        @JvmStatic
        public fun logCaptureFailure(e: ImageCaptureException) {
            if (Logger.isLoggable(6)) {
                Logger.log(6, "Photo capture failed: " + e.message, e)
            }
        }


// MultiTypeHolder.constructor(dao: RealmDao?), kind 24:
    constructor(dao: RealmDao?) : this(dao, 24)


// MultiTypeHolder.constructor(name, content: StateHolder), kind 22:
    constructor(name: String, content: StateHolder) : this(StateHolder(content, 13), 22)


// MultiTypeHolder.constructor(view: TextView), kind 17:
    constructor(view: TextView) : this(TextViewHelper(view), 17)
