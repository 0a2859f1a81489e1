package firmwareui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.s
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flow4.ConfirmUpdateState
import app.flow4.ContentState
import app.flow4.ErrorState
import app.flow4.FirmwareInfoViewState
import app.flow4.LoadingState
import net.dalnora.app.R
import uimodifier.invokeComposable

/** The firmware information screen's content, drawn from the view state it is given. */
object FirmwareScreens {
    /**
     * Loading shows a progress; otherwise the dalnora's name, product and firmware versions, with
     * the update and how-to buttons while the information is shown. Confirming an update and an
     * error are dialogs over it. The changed flags are the caller's restart flags.
     */
    @JvmStatic
    fun content(
        state: FirmwareInfoViewState,
        onUpdateClick: () -> Unit,
        onConfirmClick: () -> Unit,
        onConfirmationCancelClick: () -> Unit,
        onNavigate: () -> Unit,
        onBackClick: () -> Unit,
        onErrorDialogDismissClick: () -> Unit,
        composer: s,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) = invokeComposable(composer) {
        Content(state, onUpdateClick, onConfirmClick, onConfirmationCancelClick, onNavigate, onBackClick, onErrorDialogDismissClick)
    }

    @Composable
    private fun Content(
        state: FirmwareInfoViewState,
        onUpdateClick: () -> Unit,
        onConfirmClick: () -> Unit,
        onConfirmationCancelClick: () -> Unit,
        onNavigate: () -> Unit,
        onBackClick: () -> Unit,
        onErrorDialogDismissClick: () -> Unit,
    ) {
        Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().padding(16.dp)) {
            if (state.state == LoadingState) {
                CircularProgressIndicator()
            } else {
                Text(state.dalnoraName)
                Text(state.productName)
                for (version in state.firmwareUpdateVersions) {
                    Text(version.toString())
                }
                if (state.state == ContentState) {
                    Button(onUpdateClick, Modifier.fillMaxWidth()) { Text(stringResource(R.string.Action_Update)) }
                    TextButton(onNavigate, Modifier.fillMaxWidth()) { Text(stringResource(R.string.Action_HowTo)) }
                }
            }
            Button(onBackClick, Modifier.fillMaxWidth()) { Text(stringResource(R.string.Action_Back)) }
        }
        when (state.state) {
            ConfirmUpdateState -> AlertDialog(
                onDismissRequest = onConfirmationCancelClick,
                confirmButton = { TextButton(onConfirmClick) { Text(stringResource(R.string.Action_Update)) } },
                dismissButton = { TextButton(onConfirmationCancelClick) { Text(stringResource(R.string.Action_Cancel)) } },
                title = { Text(stringResource(R.string.Tip_FirmwareUpgradeAvailableTitle)) },
                text = { Text(state.firmwareUpdateVersions.joinToString()) },
            )
            is ErrorState -> AlertDialog(
                onDismissRequest = onErrorDialogDismissClick,
                confirmButton = { TextButton(onErrorDialogDismissClick) { Text(stringResource(R.string.Action_Dismiss)) } },
                title = { Text(stringResource(R.string.FirmwareUpdate_Error_Description_1)) },
                text = { Text(stringResource(R.string.FirmwareUpdate_Error_Description_2)) },
            )
            else -> {}
        }
    }
}
