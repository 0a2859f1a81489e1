package browser

import android.app.ActivityOptions

/** ActivityOptions calls that exist from API 36 on, above the SDK the app compiles against. */
object ActivityOptionsApi36 {
    /**
     * Lets touches outside a partial Custom Tab reach the app behind it when enabled. The method
     * is API 36's ActivityOptions.setAllowPassThroughOnTouchOutside, looked up at run time.
     */
    @JvmStatic
    fun setBackgroundInteractionEnabled(options: ActivityOptions, enabled: Boolean) {
        ActivityOptions::class.java
            .getMethod("setAllowPassThroughOnTouchOutside", Boolean::class.javaPrimitiveType)
            .invoke(options, enabled)
    }
}
