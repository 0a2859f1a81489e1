// Kinds of SoundInfoController that no file constructs, moved out unchanged so the rest can build; left out of the build.
// SoundInfoController is constructed only in app/coroutines/SwitchedFactoryUnbuiltKinds.kt (kind 9, unbuilt); the
// holder below needs app.coroutines.n1_2, which exists nowhere.
package app.sound

import app.coroutines.n1_2
import app.device2.TypedHolder

// From SoundInfoController:
//    /**
//     * Built eagerly while this controller is constructed, with the controller itself passed in and
//     * communicator already set.
//     */
//    val soundInfoHolder = TypedHolder(scope, n1_2(this, null, 11))
