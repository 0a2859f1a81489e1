/*
 * Two suspend loaders fetch face assets as raw bytes from paths built from the face id and a
 * custom version. The logo loader decodes the bytes into a bitmap and wraps it in FaceLogo; the
 * ringtone loader passes its bytes to handleApiResult with Unit as the default error. Both catch
 * any Throwable from the request as Failure.
 */
package app.account

import android.graphics.BitmapFactory
import android.util.Log
import com.bumptech.glide.d_2.Companion.F
import face.customize.FaceLogo
import face.FaceLogoParameters
import face.FaceRingtoneParameters
import io.ktor.client.call.body
import io.ktor.client.request.get
import logging.Logger
import network.handleApiResult
import outcome.Failure
import outcome.Success

suspend fun RealFaceLogoLoader(
    source: FaceLogoParameters,
    api: FaceLogoApi,
) = run {
    val faceId = source.faceId.value
    val version = source.customLogoVersion
    val result = try {
        val client = api.clientProvider.create()
        Success(client.get("faces/$faceId/logo_dalnora_detail_$version@3x.png").body<ByteArray>())
    } catch (e: Throwable) {
        Failure(e)
    }
    when (val checked = F(result) { }) {
        is Success -> try {
            val bitmap = BitmapFactory.decodeByteArray(checked.value, 0, checked.value.size)
            // decodeByteArray returns null for bytes it cannot decode as an image, which yields
            // Failure(Unit) instead of a FaceLogo.
            if (bitmap != null) Success(FaceLogo(source.faceId, source.customLogoVersion, bitmap))
            else Failure(Unit)
        } catch (e: Exception) {
            if (Logger.isLoggable(Log.ERROR)) {
                Logger.log(Log.ERROR, "Get face logo fail. Failed to decode bytes.", e)
            }
            // Decode exceptions and request failures all end as Failure(Unit), so the caller
            // cannot tell them apart.
            Failure(Unit)
        }
        is Failure -> Failure(Unit)
    }
}

suspend fun RealFaceRingtoneLoader(
    source: FaceRingtoneParameters,
    api: FaceRingtoneApi,
) = run {
    val faceId = source.faceId.value
    val version = source.customRingtoneVersion
    val result = try {
        val client = api.clientProvider.create()
        // For example, version 2 requests "faces/<faceId>/ringtone_2.mp3".
        Success(client.get("faces/$faceId/ringtone_$version.mp3").body<ByteArray>())
    } catch (e: Throwable) {
        Failure(e)
    }
    handleApiResult(result, Unit)
}
