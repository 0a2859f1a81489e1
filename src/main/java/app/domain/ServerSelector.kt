package app.domain

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.dalnora.app.R

/**
 * Whether the login screen offers a choice of backend server ([MessageEvent]): Hidden, or Visible
 * with the chosen server's name, the servers to pick from and whether the picker is open.
 */
sealed interface ServerSelectorViewState {
    data object Hidden : ServerSelectorViewState

    data class Visible(
        val serverName: String,
        val selected: MessageEvent,
        val servers: List<MessageEvent> = MessageEvent.entries,
        val showSelector: Boolean = false,
    ) : ServerSelectorViewState
}

/** The label of a server, as the server picker rows show it. */
fun MessageEvent.labelRes(): Int =
    when (this) {
        MessageEvent.Production -> R.string.develop_server_production
        MessageEvent.Staging -> R.string.develop_server_staging
        MessageEvent.Sandbox -> R.string.develop_server_sandbox
    }

/**
 * The server picker: shown while [state] is Visible with the selector open; one row per server,
 * the selected one marked. Picking a row calls [onServerSelected]; dismissing calls [onDismiss].
 */
@Composable
fun ServerSelectorSheet(
    state: ServerSelectorViewState,
    onServerSelected: (MessageEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    if (state !is ServerSelectorViewState.Visible || !state.showSelector) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        text = {
            Column {
                for (server in state.servers) {
                    Row(
                        Modifier.fillMaxWidth().clickable { onServerSelected(server) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = server == state.selected, onClick = { onServerSelected(server) })
                        Text(stringResource(server.labelRes()))
                    }
                }
            }
        },
    )
}
