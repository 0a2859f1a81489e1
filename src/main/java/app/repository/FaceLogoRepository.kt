package app.repository

import app.pipeline.Interceptor
import e40.FaceLogoCache
import kotlinx.coroutines.CoroutineScope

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
}
