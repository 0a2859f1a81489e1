package app.permission3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import app.logging.Logger2

object BatteryOptimizationUtils {
	/**
	 * Creates an intent to request ignoring battery optimizations.
	 *
	 * @param context The context used to resolve the intent.
	 * @param shouldLogIfUnavailable Whether to log if there's no activity that can handle it.
	 *
	 * @return The intent to use, or null if no activity can handle it.
	 */
	fun createBatteryOptimizationIntent(context: Context, shouldLogIfUnavailable: Boolean): Intent? {
		val intent =
			Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
				.setData(Uri.parse("package:" + context.packageName))
		// Returning null when nothing resolves the action keeps callers from starting an intent
		// with no handler.
		val isAllowed = intent.resolveActivityInfo(context.packageManager, /* flags= */ 0) != null
		if (!isAllowed) {
			if (shouldLogIfUnavailable) {
				// Logged at level 5 only on request. The check-only path passes false and stays
				// silent.
				Logger2.logWithCaller(5, null, NullPointerException("No activity found to handle intent $intent"))
			}
			return null
		}
		return intent
	}

	fun canRequestBatteryOptimizationExemption(context: Context): Boolean {
		return createBatteryOptimizationIntent(context, false) != null
	}

	fun isIgnoringBatteryOptimizations(context: Context): Boolean {
		// If the exemption screen can't be opened, the app counts as already exempt. A missing
		// PowerManager also counts as exempt.
		return !canRequestBatteryOptimizationExemption(context)
			|| context.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(context.packageName) ?: true
	}

}
