// Kinds of DeviceDetailFragment that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved by W2 (session 5): the companion's sharedOptions. Its only reader is app/border/WindowInsetsPaddingFunctionUnbuiltKinds.kt
// (a kind moved out as unbuilt); com.google.android.libraries.places.internal.ja0 exists nowhere.

package app.devicedetail

import com.google.android.libraries.places.internal.ja0

// Companion object of class DeviceDetailFragment:

    companion object {
        @JvmField
        val sharedOptions = ja0(8)
    }
