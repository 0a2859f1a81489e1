package app.util

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dalnora.info.ConnectionState
import app.dalnora.info.DescriptorProvider

/**
 * Platform checks and small view helpers shared by the screens and the Bluetooth code.
 */
object AppHelpers {
    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * True when a Bluetooth scan can start: the adapter is on and the scan permission is granted
     * (BLUETOOTH_SCAN from Android 12, fine location before).
     */
    @JvmStatic
    fun canScanBluetooth(context: Context): Boolean {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        if (manager?.adapter?.isEnabled != true) {
            return false
        }
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Manifest.permission.BLUETOOTH_SCAN
        } else {
            Manifest.permission.ACCESS_FINE_LOCATION
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** The drawable resource [resId] drawn into a bitmap of its intrinsic size. */
    @JvmStatic
    fun drawableToBitmap(context: Context, resId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, resId)
            ?: throw IllegalArgumentException("No drawable for resource $resId")
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /** Underlines the whole text of [view]. */
    @JvmStatic
    fun underlineText(view: TextView) {
        view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * True while the tracker's Bluetooth link is up. DalnoraInfo and DalnoraDetails both expose
     * their connection state as the descriptor; CONNECTING counts as not connected.
     */
    @JvmStatic
    fun isConnected(tracker: DescriptorProvider): Boolean = tracker.descriptor == ConnectionState.CONNECTED
}
