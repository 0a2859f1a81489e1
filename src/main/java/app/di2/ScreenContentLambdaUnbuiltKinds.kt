// Kinds of ScreenContentLambda that no file constructs, moved out unchanged so the rest can build; left out of the build.
// Moved unchanged from app/di2/ScreenContentLambda.kt: kind 1 (its branch of `when (kind)` in invoke, and the secondary
// constructor only it uses). No file constructs app.di2.ScreenContentLambda (privacy/NavDestinationLambda.kt only casts
// to it); kind 1 builds DalnoraSyncCoroutine kind 23, itself in DalnoraSyncCoroutineUnbuiltKinds.kt.

package app.di2

// Imports these lines used in ScreenContentLambda.kt:
import app.model5.DalnoraColorId
import coroutines.Coroutines
import concurrent.TaskScope
import net.dalnora.domain.dalnora.entity.DalnoraProductId
import app.dalnora.add.DalnoraToAdd
import app.dalnora.entity.SerialNumber
import state.PairingHandler
import app.devices.DalnoraSyncCoroutine
import androidx.compose.runtime.a1_2
import navigation.NavRouter

    /**
     * Builds kind 1 with onError in arg0, where that branch reads it.
     */
    constructor(onPairDalnoraSuccess: TaskScope, emailInputState: a1_2, onPairDalnoraResult: PairingHandler, onError: NavRouter) : this(onError, onPairDalnoraSuccess, emailInputState, onPairDalnoraResult, 1)

            1 -> {
                val onPairDalnoraSuccess = arg1 as TaskScope
                val emailInputState = arg2 as a1_2
                val onPairDalnoraResult = arg3 as PairingHandler
                val onError = arg0 as NavRouter
                val serialNumber = p1 as SerialNumber
                val productId = p2 as DalnoraProductId
                val colorId = p3 as DalnoraColorId
                // The selected Dalnora is stored in emailInputState before the sync coroutine is
                // launched.
                emailInputState.value = DalnoraToAdd(serialNumber, productId, colorId)
                Coroutines.launch(onPairDalnoraSuccess, null, null, DalnoraSyncCoroutine(onPairDalnoraResult, colorId, productId, onError, null, 23), 3)
                return Unit
            }
