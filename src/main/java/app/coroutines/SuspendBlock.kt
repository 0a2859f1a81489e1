package app.coroutines

import android.graphics.BitmapFactory
import app.repository.UserRepository
import face.customize.CustomFaceLogoParameters
import face.customize.FaceLogo
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine body its owner starts with [CoroutineLauncher], built as SuspendBlock(owner, value,
 * completion, kind). Kind 15 is UserRepository's face logo download: it fetches the face's logo at
 * its custom version over the owner's HTTP client (the same "faces/<id>/logo_dalnora_detail_<version>@3x.png"
 * path as app.account.RealFaceLogoLoader) and decodes it into a FaceLogo; a failed download or
 * undecodable bytes give null.
 */
class SuspendBlock(
    val owner: Any?,
    val value: Any?,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            15 -> {
                val repository = owner as UserRepository
                val parameters = value as CustomFaceLogoParameters
                val faceId = parameters.faceId.value
                val version = parameters.customLogoVersion
                val bytes = try {
                    repository.scheduler.status.getClient()
                        .get("faces/$faceId/logo_dalnora_detail_$version@3x.png").body<ByteArray>()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    return null
                }
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
                return FaceLogo(parameters.faceId, version, bitmap)
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
