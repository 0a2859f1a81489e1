// Kinds of OutOfRangeCoroutine that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/ui/dialogs/OutOfRangeCoroutine.kt (session 5, X2): the extension functions
// OutOfRangeViewModel.syncDalnoraGuide and syncDalnoraNoGuide. No file calls either (grep of all Kotlin and Java
// files), and both need app.source.UpdateSource and a J(dalnoraId, Boolean, UpdateSource) member of the view model's
// beginnersGuideRepository (androidx.lifecycle.j1_2), which exist nowhere in the tree.

package app.ui.dialogs

import app.source.UpdateSource

/**
 * Passes true with UpdateSource.Guide; syncDalnoraNoGuide passes false.
 */
internal suspend fun OutOfRangeViewModel.syncDalnoraGuide() {
    beginnersGuideRepository.J(dalnoraId, true, UpdateSource.Guide)
}

internal suspend fun OutOfRangeViewModel.syncDalnoraNoGuide() {
    beginnersGuideRepository.J(dalnoraId, false, UpdateSource.Guide)
}
