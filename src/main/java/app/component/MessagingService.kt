package app.component

import com.google.android.gms.common.f_2

/**
 * The messaging service ServiceProvider.createMessagingService hands the login and places view
 * models: the push token store, the mode it was built with and the Play services availability
 * wrapper it is checked against. A new one is built on each read; the view models only keep it.
 */
class MessagingService(
    @JvmField val tokenStore: Any?,
    @JvmField val mode: Int,
    @JvmField val availability: f_2
)
