/*
 * Sends share-code requests on behalf of one user: Accept posts to the code's accept endpoint, and
 * Info reads the code's details. Each run makes a client from api.clientFactory and wraps the
 * outcome as ApiResultSuccess or ApiResultFailure. It then passes that result to fromBusiness,
 * together with a Network error and pairs of numeric codes and errors.
 */
package app.account

import app.network.fromBusiness
import api.ApiResultFailure
import api.ApiResultSuccess
import app.shareerror.ShareCodeError as AcceptShareCodeError
import app.shareerror.ShareCodeInfoError
import app.user.UserId
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import net.dalnora.data.net.response.GetShareCodeInfoResponse
import net.dalnora.domain.share.ShareCode

class ShareCodeAction {
    class Accept(
        private val api: AuthError,
        private val user: UserId,
        private val shareCode: ShareCode,
    ) {
        // Maps API error codes to accept errors.
        suspend fun run() =
            fromBusiness(
                try {
                    // A new client is created on every run; nothing is kept between calls.
                    val response = api.clientFactory.create().post {
                        method = HttpMethod.Post
                        url("user/${user.value}/share/code/${shareCode.code}/accept")
                    }
                    // The accept response carries no data, so a success holds Unit.
                    ApiResultSuccess(response.body<Unit>())
                } catch (throwable: Throwable) {
                    // Any throwable, including one from decoding the body, becomes a failure value
                    // instead of propagating.
                    ApiResultFailure(throwable)
                },
                AcceptShareCodeError.Network,
                66 to AcceptShareCodeError.DoesNotExist,
                62 to AcceptShareCodeError.ShareAlreadyExists,
                63 to AcceptShareCodeError.CannotBeAcceptedByOwner,
                44 to AcceptShareCodeError.Unauthorized,
            )
    }

    /**
     * Unlike Accept, only code 66 is paired with a specific error here.
     */
    class Info(
        private val api: AuthError,
        private val user: UserId,
        private val shareCode: ShareCode,
    ) {
        // Maps the response, then API error codes to info errors.
        suspend fun run() =
            fromBusiness(
                com.bumptech.glide.d_2.D(
                    try {
                        val response = api.clientFactory.create()
                            .get("user/${user.value}/share/code/${shareCode.code}/info")
                        // The body is decoded as GetShareCodeInfoResponse, and the lambda below
                        // maps it with toShareCodeInfo.
                        ApiResultSuccess(response.body<GetShareCodeInfoResponse>())
                    } catch (throwable: Throwable) {
                        ApiResultFailure(throwable)
                    },
                ) { response: GetShareCodeInfoResponse -> response.toShareCodeInfo() },
                ShareCodeInfoError.Network,
                66 to ShareCodeInfoError.DoesNotExist,
            )
    }
}
