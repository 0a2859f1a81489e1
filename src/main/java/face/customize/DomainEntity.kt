package face.customize

/**
 * What the app knows about one face (product face): its defaults and which setup steps and
 * customisations it allows. Stored as a Frame record (RealmObjectMapper kind 8), the same fields the
 * face sync writes from NetFace (ModelMapper.fillNetObject). A null version means the face has no
 * custom logo / ringtone.
 */
data class DomainEntity(
    val faceId: FaceId,
    val defaultUserOptions: Int,
    val defaultName: String,
    val renameDisabled: Boolean,
    val soundDisabled: Boolean,
    val skipSetup: Boolean,
    val selfieDisabled: Boolean,
    val customLogoVersion: Int?,
    val customRingtoneVersion: Int?
)
