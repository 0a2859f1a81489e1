package net.dalnora.app.ui.assistant

import android.Manifest
import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.compose.foundation.lazy.layout.k0_2 as Notifier
import androidx.core.content.ContextCompat
import net.dalnora.app.R
import net.dalnora.app.assistantnotification.CyteRiaNotificationControl
import sound.EvroTraType

/** Id of the connection assistant's notification (tag null). */
const val CYTE_RIA_NOTIFICATION_ID = 1200

/**
 * Re-checks what the connection assistant needs -- Bluetooth on with its permissions (API 31 and
 * up), the fine location permission and location services on -- and shows the assistant's
 * notification on its channel while one is missing (a tap opens this screen), removing it once
 * all hold. [withProgress] is accepted as callers pass it; the check itself is immediate.
 * [checkLocationPerms] false (the background check) leaves the location permission out.
 */
fun CyteRiaNotificationControl.update(withProgress: Boolean, checkLocationPerms: Boolean = true) {
    val granted = { permission: String ->
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    val bluetoothOn = context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
    val bluetoothPermissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        (granted(Manifest.permission.BLUETOOTH_SCAN) && granted(Manifest.permission.BLUETOOTH_CONNECT))
    val locationPermission = !checkLocationPerms || granted(Manifest.permission.ACCESS_FINE_LOCATION)
    val locationOn = context.getSystemService(LocationManager::class.java)?.isLocationEnabled == true

    val notifier = Notifier(context)
    if (bluetoothOn && bluetoothPermissions && locationPermission && locationOn) {
        notifier.createNotificationManager().cancel(CYTE_RIA_NOTIFICATION_ID, null)
        return
    }
    notifier.showNotification(EvroTraType.DALNORA_CONNECTION_ASSISTANT, CYTE_RIA_NOTIFICATION_ID, null) { builder ->
        val intent = Intent(context, AssistantActivity::class.java)
        builder.setContentText(context.getString(R.string.notification_connection_assistant_text))
        builder.setContentIntent(
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        )
        builder.setAutoCancel(true)
    }
}
