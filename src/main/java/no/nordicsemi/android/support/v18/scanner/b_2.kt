package no.nordicsemi.android.support.v18.scanner

import androidx.core.app.NotificationCompat
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.domerrors.DomError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Shared static helpers of the program, merged under one name: t puts a long text on a
 * notification, y hands an event to a channel from code that does not suspend, a shows a screen
 * with its loading overlay.
 */
object b_2 {

    /**
     * Makes text the notification's content text and shows it in full when the notification is
     * expanded (a big-text style carrying the same text).
     */
    @JvmStatic
    fun t(builder: NotificationCompat.Builder, text: CharSequence?) {
        builder.setContentText(text)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
    }

    /**
     * Sends element to channel, waiting while the channel is full; a closed channel drops it.
     */
    @JvmStatic
    fun <E> y(channel: SendChannel<E>, element: E) {
        channel.trySendBlocking(element)
    }

    /**
     * The public-key credential creation failure for [domError] with [message]; [fallback] is the
     * exception of the same type the caller built beforehand.
     */
    @JvmStatic
    fun i(domError: DomError, message: CharSequence?, fallback: CreatePublicKeyCredentialDomException): CreateCredentialException =
        CreatePublicKeyCredentialDomException(domError, message)

    /**
     * ScreenWithLoadingIndicator for the program's composable lambdas: [content], and while
     * [loading] the overlay with [message] and [whileLoading]; both lambdas are called with the
     * composer and the changed flags.
     */
    @JvmStatic
    fun a(
        loading: Boolean,
        message: String?,
        whileLoading: Function2<Any?, Any?, Any?>,
        content: Function2<Any?, Any?, Any?>,
        composer: androidx.compose.runtime.s,
        changed: Int,
    ) {
        uimodifier.invokeComposable(composer) {
            ScreenWithLoadingIndicator(
                loading,
                message,
                { whileLoading.invoke(androidx.compose.runtime.s.of(androidx.compose.runtime.currentComposer), 0) },
                { content.invoke(androidx.compose.runtime.s.of(androidx.compose.runtime.currentComposer), 0) },
            )
        }
    }
}
