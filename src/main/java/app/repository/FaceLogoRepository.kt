package app.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.coroutine6.CoroutineContinuation
import app.pipeline.Interceptor
import e40.FaceLogoCache
import face.customize.CustomFaceLogoParameters
import face.customize.FaceId
import face.customize.FaceLogo
import flow.PlaceFlowResult
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Face logos, layered as the component builds them (id 114): the inner repository joins the
 * [loader] that fetches logos with the on-disk [cache]; the outer one wraps that repository as
 * [source] and adds the app [scope] its work runs in.
 */
class FaceLogoRepository private constructor(
    @JvmField val loader: Interceptor?,
    @JvmField val cache: FaceLogoCache?,
    @JvmField val source: FaceLogoRepository?,
    @JvmField val scope: CoroutineScope?
) {
    /** The inner repository: fetcher and cache. */
    constructor(loader: Interceptor, cache: FaceLogoCache) : this(loader, cache, null, null)

    /** The outer repository: the inner one in the app scope. */
    constructor(source: FaceLogoRepository, scope: CoroutineScope) : this(source.loader, source.cache, source, scope)

    /** The logos loaded so far, by face; the outer repository shares the inner one's. */
    private val logos: MutableStateFlow<Map<FaceId, FaceLogo>> = source?.logos ?: MutableStateFlow(emptyMap())

    /**
     * The logo of [faceId] (null while none is loaded), updated as [pollMap] loads it. No file shows
     * a face's logo version, so logos are keyed by face id alone (version 0).
     */
    fun observeFace(faceId: FaceId?): PlaceFlowResult {
        val upstream = logos.map { if (faceId == null) null else it[faceId] }.distinctUntilChanged()
        return object : PlaceFlowResult {
            override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(collector)
        }
    }

    /** Loads the logo of [faceId] from the disk cache, else from the loader (then caches it), and publishes it. */
    suspend fun pollMap(faceId: FaceId) {
        if (logos.value[faceId] != null) return
        val logo = readCached(faceId) ?: fetch(faceId) ?: return
        logos.value = logos.value + (faceId to logo)
    }

    private fun cacheFile(faceId: FaceId): File? = cache?.cacheDirectory?.value?.let { File(it, "${faceId.value}.png") }

    private suspend fun readCached(faceId: FaceId): FaceLogo? {
        val file = cacheFile(faceId) ?: return null
        val dispatcher = cache?.dispatcher ?: return null
        return withContext(dispatcher) {
            if (!file.exists()) null else BitmapFactory.decodeFile(file.path)?.let { FaceLogo(faceId, 0, it) }
        }
    }

    private suspend fun fetch(faceId: FaceId): FaceLogo? {
        val interceptor = loader ?: return null
        val parameters = CustomFaceLogoParameters(faceId, 0)
        val result: Any? = suspendCoroutineUninterceptedOrReturn { continuation ->
            interceptor.intercept(parameters, object : CoroutineContinuation(continuation) {
                override fun invokeSuspend(result: Any?): Any? = result
            })
        }
        val logo = when (result) {
            is FaceLogo -> result
            is Bitmap -> FaceLogo(faceId, 0, result)
            else -> null
        } ?: return null
        val file = cacheFile(faceId)
        val dispatcher = cache?.dispatcher
        if (file != null && dispatcher != null) {
            withContext(dispatcher) {
                file.parentFile?.mkdirs()
                file.outputStream().use { logo.logo.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        return logo
    }
}
