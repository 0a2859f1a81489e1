package placesearch

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

/**
 * The autocomplete session of a place search: the current session [token] and the
 * elapsed-realtime millis ([createdAt]) at which it was made. A null token means no session yet.
 */
class SessionHolder {
    @JvmField
    var token: AutocompleteSessionToken? = null

    @JvmField
    var createdAt: Long = 0L
}
