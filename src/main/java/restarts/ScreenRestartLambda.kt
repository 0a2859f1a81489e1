package restarts

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.s
import androidx.compose.runtime.t_2
import app.quirks.UiHelpers
import app.ui.func.BinaryFunction
import app.domain.ServerSelectorViewState
import share.ShareViewState
import signup.SignUpState
import sharenav.ShareNavigation

/**
 * Runs a screen of UiHelpers again with its original arguments when its restart scope is
 * invalidated; [kind] picks the screen: 0 signUpScreen, 1 sharingScreen.
 */
class ScreenRestartLambda private constructor(
    private val args: Array<Any?>,
    private val changed: Int,
    private val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {

    constructor(
        viewState: ShareViewState,
        onCreateShareCodeClick: () -> Unit,
        onRemoveShareClick: (Any?) -> Unit,
        onRemoveShareConfirmClick: () -> Unit,
        onRemoveShareConfirmationCancelClick: () -> Unit,
        onDisableOutOfRangeClick: () -> Unit,
        onDisableOutOfRangeCancelClick: () -> Unit,
        onErrorShown: () -> Unit,
        navigation: ShareNavigation,
        changed: Int,
        kind: Int,
    ) : this(
        arrayOf(viewState, onCreateShareCodeClick, onRemoveShareClick, onRemoveShareConfirmClick,
            onRemoveShareConfirmationCancelClick, onDisableOutOfRangeClick, onDisableOutOfRangeCancelClick, onErrorShown,
            navigation),
        changed, kind,
    )

    constructor(
        viewState: SignUpState,
        serverSelectorViewState: ServerSelectorViewState,
        onBackClick: () -> Unit,
        onCreateAccountClick: (Any?, Any?, Any?) -> Unit,
        onErrorShown: () -> Unit,
        onChangeServerClick: () -> Unit,
        onServerSelectorDismiss: () -> Unit,
        onServerSelected: (Any?) -> Unit,
        messageHost: SnackbarHostState,
        changed: Int,
    ) : this(
        arrayOf(viewState, serverSelectorViewState, onBackClick, onCreateAccountClick, onErrorShown, onChangeServerClick,
            onServerSelectorDismiss, onServerSelected, messageHost),
        changed, 0,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val flags = t_2.M(changed or 1)
        when (kind) {
            0 -> UiHelpers.signUpScreen(args[0] as SignUpState, args[1] as ServerSelectorViewState, args[2] as () -> Unit,
                args[3] as (Any?, Any?, Any?) -> Unit, args[4] as () -> Unit, args[5] as () -> Unit, args[6] as () -> Unit,
                args[7] as (Any?) -> Unit, args[8] as SnackbarHostState, composer as s, flags)
            1 -> UiHelpers.sharingScreen(args[0] as ShareViewState, args[1] as () -> Unit, args[2] as (Any?) -> Unit,
                args[3] as () -> Unit, args[4] as () -> Unit, args[5] as () -> Unit, args[6] as () -> Unit,
                args[7] as () -> Unit, args[8] as ShareNavigation, composer as s, flags)
            else -> throw AssertionError(kind)
        }
        return Unit
    }
}
