// Copies of library internals that no code of the program calls, moved out of ClientCallbacks; left out of the build.
// Moved unchanged from app/map/cluster/ClientCallbacks.kt: onEvent (the analytics SDK's event listener), logEvent,
// isSlowConnectionStale and hasConnectionTimestamp (the analytics SDK's stored-referrer service), createModelLoader and
// openFetcher (Glide's Uri/resource model loaders) and the companion forConsent (the analytics consent parser), with the
// supertypes only they implemented: AnalyticsListener, LoaderFactory, UriFetcherFactory (app.analytics2.*,
// app.imageloading.* exist nowhere). No file calls them; files construct ClientCallbacks only with kinds 0 and 6.

package app.map.cluster

// Imports these lines use in ClientCallbacks.kt:
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.analytics2.AnalyticsListener
import app.analytics2.AnalyticsService
import app.analytics2.ConsentParser
import app.analytics2.ConsentValue
import app.analytics2.EventLogger
import app.analytics2.FlagDefs
import app.imageloading.Loader
import app.imageloading.LoaderFactory
import app.imageloading.LoaderRegistry
import app.imageloading.ResourceFileLoader
import app.imageloading.UriContentLoader
import app.imageloading.UriFetcherFactory

    override fun onEvent(
        origin: String?,
        name: String?,
        params: Bundle?
    ) {
        delegate as EventLogger
        // Only a null or empty origin is accepted; any other origin throws IllegalStateException.
        check(TextUtils.isEmpty(origin)) {
            "Unexpected call on client side"
        }
        delegate.logEvent(
            "auto",
            "_err",
            params,
            true,
            true,
            System.currentTimeMillis()
        )
    }

    fun logEvent(eventName: String, params: Bundle) {
        delegate as AnalyticsService

        val connectivity = delegate.scheduler
        val client = delegate.preferences

        // Readiness is checked first, then the caller must be on the worker thread.
        AnalyticsService.requireReady(connectivity)
        connectivity.checkOnWorkerThread()

        // Nothing is stored while the delegate is active.
        if (delegate.isActive()) {
            return
        }
        // An empty bundle gives no URI and nothing is stored. Event "" with params {a=1} gives
        // "auto?a=1".
        val firstOpenUri = if (params.isEmpty) {
            null
        } else {
            val finalEventName = if (eventName.isEmpty()) "auto" else eventName

            val builder = Uri.Builder()
            builder.path(finalEventName)
            for (key in params.keySet()) {
                builder.appendQueryParameter(key, params.getString(key))
            }
            builder.build().toString()
        }
        // Referrer and timestamp are written together, so the timestamp records when this referrer
        // was stored.
        if (!TextUtils.isEmpty(firstOpenUri)) {
            AnalyticsService.requireInitialized(client)
            client.referrer.set(firstOpenUri!!)
            client.lastEventTimestamp.set(System.currentTimeMillis())
        }
    }

    /**
     * Stale when the time since the stored timestamp exceeds the STORED_URI_TIMEOUT flag; always
     * false if no timestamp is stored.
     */
    fun isSlowConnectionStale(): Boolean {
        return if (hasConnectionTimestamp()) {
            val requestTimestamp = System.currentTimeMillis()
            delegate as AnalyticsService
            val client = delegate.preferences
            AnalyticsService.requireInitialized(client)
            requestTimestamp - client.lastEventTimestamp.get() > delegate.config.getLong(null, FlagDefs.STORED_URI_TIMEOUT)
        } else false
    }

    fun hasConnectionTimestamp(): Boolean {
        delegate as AnalyticsService
        val client = delegate.preferences
        AnalyticsService.requireInitialized(client)
        // A value of 0 means no timestamp has been stored.
        return client.lastEventTimestamp.get() > 0
    }

    override fun createModelLoader(registry: LoaderRegistry): Loader {
        return when (kind) {
            // Only kind 11 gets a resource loader; every other kind gets a UriContentLoader built
            // on this instance.
            11 -> ResourceFileLoader(delegate as Resources, registry.build(Uri::class.java, AssetFileDescriptor::class.java))
            else -> UriContentLoader(this)
        }
    }

    override fun openFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        val adapter = delegate as ContentResolver
        return com.bumptech.glide.load.data.a_2(adapter, uri, 0)
    }

    companion object {
        @JvmStatic
        fun forConsent(value: String?): ClientCallbacks {
            // Only a one-character string is parsed; null, "" or "ab" give UNINITIALIZED.
            val consent = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                ConsentParser.fromChar(value[0])
            } else {
                ConsentValue.UNINITIALIZED
            }
            return ClientCallbacks(consent, 8)
        }
    }
