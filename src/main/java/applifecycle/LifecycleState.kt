package applifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState

/** The current lifecycle state of the composition's lifecycle owner, updated as it changes. */
@Composable
fun rememberLifecycleState(): State<Lifecycle.State> = LocalLifecycleOwner.current.lifecycle.currentStateAsState()
