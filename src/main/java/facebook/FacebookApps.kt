package facebook

import android.content.Context
import android.content.pm.ApplicationInfo

/** Package name of the Facebook app, which opens fb:// page links. */
const val FACEBOOK_PACKAGE = "com.facebook.katana"

/**
 * The installed Facebook app's ApplicationInfo. Throws PackageManager.NameNotFoundException when
 * the app is not installed.
 */
fun getFacebookApplicationInfo(context: Context): ApplicationInfo =
    context.packageManager.getApplicationInfo(FACEBOOK_PACKAGE, 0)
