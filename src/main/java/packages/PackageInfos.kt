package packages

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Reads installed packages' information.
 */
object PackageInfos {
    /**
     * The information about the package [packageName].
     *
     * @throws PackageManager.NameNotFoundException when no such package is installed.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun get(context: Context, packageName: String): PackageInfo {
        val manager = context.packageManager
        return if (Build.VERSION.SDK_INT >= 33) {
            manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            manager.getPackageInfo(packageName, 0)
        }
    }
}
