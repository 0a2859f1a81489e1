package app.referral

import app.database.NetUserRecord
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * The referral link ("get a free Dalnora") of the signed-in user: the app's redirect link for
 * "referral", as the LinkTarget links are built, carrying the user's id and URL-encoded first name.
 */
@Throws(UnsupportedEncodingException::class)
fun NetUserRecord.buildReferralUrl(): String =
    "https://api.tracker.example/v2/redirect/referral?id=" + id +
        "&name=" + URLEncoder.encode(firstName ?: "", "UTF-8")
