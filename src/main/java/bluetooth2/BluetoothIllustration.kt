package bluetooth2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import net.dalnora.app.R

/** The Bluetooth picture above the Bluetooth screen's text (the app's Bluetooth tip picture). */
@Composable
fun BluetoothIllustration() {
    Image(painter = painterResource(R.drawable.ic_tip_bluetooth), contentDescription = null)
}
