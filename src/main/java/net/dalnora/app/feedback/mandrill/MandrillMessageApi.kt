/*
 * Shared base URL, a Retrofit client built lazily on first use, and the log tag.
 */
package net.dalnora.app.feedback.mandrill

internal const val MANDRILL_API = "https://mandrillapp.com/api/1.0/"
internal val mandrillApi by lazy { MandrillApi.createApi() }

internal const val TAG = "MandrillApi"
