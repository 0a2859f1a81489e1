package app.logging

import android.content.Context
import android.os.Build
import android.util.Log
import java.util.Locale

/**
 * Tagged log calls at each level, written through [Logger2], and the app's current locale.
 * A message is formatted with args only when args are given.
 */
object DalnoraUiHelpers {

    @JvmStatic
    fun logVerbose(tag: String?, message: String?, vararg args: Any?) {
        Logger2.logWithArgs(Log.VERBOSE, tag, message, *args)
    }

    @JvmStatic
    fun logDebug(tag: String?, message: String?, vararg args: Any?) {
        Logger2.logWithArgs(Log.DEBUG, tag, message, *args)
    }

    @JvmStatic
    fun logInfo(tag: String?, message: String?, vararg args: Any?) {
        Logger2.logWithArgs(Log.INFO, tag, message, *args)
    }

    @JvmStatic
    fun logWarn(tag: String?, message: String?, vararg args: Any?) {
        Logger2.logWithArgs(Log.WARN, tag, message, *args)
    }

    /** Logs only the throwable at WARN. */
    @JvmStatic
    fun logWarnThrowable(throwable: Throwable?, tag: String?) {
        Logger2.logWithError(Log.WARN, tag, null, throwable)
    }

    @JvmStatic
    fun logError(tag: String?, message: String?, vararg args: Any?) {
        Logger2.logWithArgs(Log.ERROR, tag, message, *args)
    }

    /** Logs only the throwable at ERROR. */
    @JvmStatic
    fun logErrorThrowable(throwable: Throwable?, tag: String?) {
        Logger2.logWithError(Log.ERROR, tag, null, throwable)
    }

    /** Logs the message, then the throwable's stack trace, at ERROR. */
    @JvmStatic
    fun logErrorThrowableFormatted(tag: String?, message: String?, throwable: Throwable?, vararg args: Any?) {
        Logger2.logWithError(Log.ERROR, tag, message, throwable, *args)
    }

    /**
     * Reports an exception that was handled: logged at ERROR, so it also reaches the crash
     * reporter as a non-fatal.
     */
    @JvmStatic
    fun logException(exception: Throwable?, tag: String?) {
        Logger2.logWithError(Log.ERROR, tag, null, exception)
    }

    @JvmStatic
    fun logAssert(tag: String?, message: String?, vararg args: Any?) {
        Logger2.logWithArgs(Log.ASSERT, tag, message, *args)
    }

    /** Logs only the throwable at ASSERT. */
    @JvmStatic
    fun logAssertThrowable(throwable: Throwable?, tag: String?) {
        Logger2.logWithError(Log.ASSERT, tag, null, throwable)
    }

    /** The first locale of [context]'s configuration. */
    @JvmStatic
    fun getCurrentLocale(context: Context): Locale {
        val configuration = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= 24) {
            configuration.locales.get(0)
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    /** The language tag (for example "en-US") of [getCurrentLocale]. */
    @JvmStatic
    fun getCurrentLocaleTag(context: Context): String = getCurrentLocale(context).toLanguageTag()

    /**
     * The program's header scaffold, called with its composer: [title] and, with [showNavIcon], the back button
     * ([onBackClick]) on top; [header] (a composable lambda of the content's scope, modifier, composer and flags, as
     * privacy.ContentLambda) drawn in a HelpSheetScope; the heading [heading] and each of [paragraphs]; then the
     * primary button [primaryText] ([onPrimaryClick]) and the secondary one [secondaryText] ([onSecondaryClick]),
     * all in [modifier] (app.ui.scaffold.HeaderScaffold). The change flags are the composer's.
     */
    @JvmStatic
    fun HeaderScaffold(
        title: String,
        header: Any,
        heading: String,
        paragraphs: List<String>,
        primaryText: String,
        secondaryText: String?,
        showNavIcon: Boolean,
        onBackClick: app.ui.func.ThunkFunction<*>,
        onPrimaryClick: app.ui.func.ThunkFunction<*>,
        onSecondaryClick: app.ui.func.ThunkFunction<*>?,
        modifier: androidx.compose.ui.Modifier?,
        dismissKeyboardOnTap: Boolean,
        trailing: Any?,
        primaryColors: Any?,
        style: Any?,
        composer: androidx.compose.runtime.s,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        uimodifier.invokeComposable(composer) {
            app.ui.scaffold.HeaderScaffold(
                title = title,
                headerRenderer = {
                    androidx.compose.foundation.layout.Column(
                        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
                    ) {
                        val scope = object : app.layout.HelpSheetScope, androidx.compose.foundation.layout.ColumnScope by this {}
                        (header as androidx.compose.runtime.internal.ComposableLambda)
                            .invoke(scope, util.FillSize, androidx.compose.runtime.currentComposer, 0)
                    }
                },
                contentDescription = heading,
                messages = paragraphs,
                positiveText = primaryText,
                negativeText = secondaryText,
                dismissKeyboardOnTap = dismissKeyboardOnTap,
                onBackClick = onBackClick,
                onPositiveButtonClick = onPrimaryClick,
                onNegativeButtonClick = onSecondaryClick,
                modifier = modifier ?: androidx.compose.ui.Modifier,
                showNavIcon = showNavIcon,
            )
        }
    }
}
