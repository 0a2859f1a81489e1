// Functions of EvroTraComposable.kt that nothing calls and that need names existing nowhere (ActionStepScreen, CompleteStepScreen, HostStepScreen, StepAction), moved out unchanged; left out of the build.
package evrotra.compose

import actionstep.ActionStepScreen
import androidx.compose.runtime.Composable
import completestep.CompleteStepScreen
import hoststep.HostStepScreen
import stepaction.StepAction

// Step content whose receiver and completion callback are not used.
fun <S> actionStepContent(onActionClick: () -> Unit): @Composable S.(() -> Unit, () -> Unit) -> Unit =
    { _, onBackClick ->
        ActionStepScreen(onActionClick, onBackClick)
    }

/**
 * Uses all three callbacks. CompleteStepScreen takes back before complete, which is the reverse of
 * the lambda's parameter order.
 */
fun <S> completeStepContent(onActionClick: () -> Unit): @Composable S.(() -> Unit, () -> Unit) -> Unit =
    { onCompleteClick, onBackClick ->
        CompleteStepScreen(onBackClick, onCompleteClick, onActionClick)
    }

// Step content whose receiver and completion callback are not used.
fun <S> hostStepContent(action: StepAction): @Composable S.(() -> Unit, () -> Unit) -> Unit =
    { _, onBackClick ->
        HostStepScreen(onBackClick, action)
    }
