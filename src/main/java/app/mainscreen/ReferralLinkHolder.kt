package app.mainscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The referral link of the main screen's toolbar. [trigger] loads the link with [loadLink] and
 * publishes it on [tertiary], which the screen opens; a null link opens nothing.
 */
class ReferralLinkHolder(
    private val scope: CoroutineScope,
    private val loadLink: suspend () -> String?,
) {
    private val link = MutableLiveData<String?>()

    val tertiary: LiveData<String?> get() = link

    fun trigger() {
        scope.launch { link.value = loadLink() }
    }

    /** The device detail's name for [trigger] (its referral row, app.devicedetail.SettingsClickListener). */
    fun launch() = trigger()
}
