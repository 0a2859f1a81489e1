package net.dalnora.app.util

/**
 * Web pages the app links to; [url] is opened in a browser or shared as text.
 */
enum class LinkType(val url: String) {
    PRIVACY_POLICY("https://api.vendor.example/v2/redirect/privacy-policy"),
    SUPPORT("https://api.vendor.example/v2/redirect/support"),
    COMMUNITY("https://example.com/community"),
}
