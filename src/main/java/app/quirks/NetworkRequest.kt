package app.quirks

import requests.RequestExtras

class NetworkRequest(
    val url: String,
    val method: String,
    val headers: NetworkHeaders,
    val extras: RequestExtras,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequest) return false
        // Equality covers all four fields, so two requests differing only in extras are different.
        return url == other.url &&
            method == other.method &&
            headers == other.headers &&
            extras == other.extras
    }

    // The body is always null, so its slot in the hash adds nothing but the extra factor of 31.
    override fun hashCode(): Int {
        // Worked example: with a method hash of 2 and a url hash of 3, prefix = (2 + 3*31)*31 =
        // 2945. Int arithmetic wraps on overflow.
        val prefix = (method.hashCode() + url.hashCode() * 31) * 31
        // 961 is 31*31. Equal requests give equal hashes only while headers and extras compare by
        // their data maps.
        return extras.data.hashCode() + (headers.data.hashCode() + prefix) * 961
    }

    override fun toString(): String =
        "NetworkRequest(url=$url, method=$method, headers=$headers, body=null, extras=$extras)"
}
