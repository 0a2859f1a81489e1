package listeners

import androidx.browser.customtabs.CustomTabsClient

/**
 * LinkOpener's hold on the connected Custom Tabs service (Chrome). Screens that would bind the
 * service warm up the held client instead: [warmup] and [releaseRemote] both ask the browser to
 * warm up, so the next Custom Tab opens faster.
 */
class Listener(val client: CustomTabsClient) {
    fun warmup() {
        client.warmup(0L)
    }

    fun releaseRemote() {
        warmup()
    }
}
