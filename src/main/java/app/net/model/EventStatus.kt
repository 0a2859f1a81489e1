package app.net.model

import kotlinx.serialization.Serializable

/**
 * The "type" of a share code on the wire (AddShareCodeRequest.ShareCodeParameters and
 * GetShareCodeInfoResponse.ShareCodeInfoShareCode): what the code shares, as in
 * app.shareinfo.ShareCodeKind.
 */
@Serializable
enum class EventStatus {
    DALNORA,
    DEVICE,
}
