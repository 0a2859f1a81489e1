// Kinds of CustomizeDeviceFragment that no file constructs, moved out unchanged so the rest can build; left out of the build.
// companionInstance (in the companion object) is read by no file, and companions.FragmentCompanion exists nowhere.
package app.devicesettings

import companions.FragmentCompanion

// ---- class CustomizeDeviceFragment, companion object: field companionInstance
        @JvmField
        val companionInstance: FragmentCompanion = FragmentCompanion(8)
