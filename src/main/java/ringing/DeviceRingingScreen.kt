package ringing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.s
import app.livedata.ComposeHelpers
import ringing2.RingingViewModel as DeviceRingingViewModel

/**
 * The alert shown over a screen while a tracker rings this phone. With a null [viewModel] the
 * alert takes the screen's own DeviceRingingViewModel (see ComposeHelpers.DeviceRingingAlert).
 */
@Composable
fun DeviceRingingScreen(viewModel: DeviceRingingViewModel?) {
    ComposeHelpers.DeviceRingingAlert(viewModel, s.of(currentComposer), 0)
}
