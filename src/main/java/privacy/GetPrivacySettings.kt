package privacy

import app.model.Options
import storage.RealmProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's privacy settings as this phone knows them. They count as shown once the account's
 * privacy settings are stored (the Options row the sync writes from "privacy_settings").
 */
class GetPrivacySettings @Inject constructor() {
    suspend operator fun invoke(): PrivacySettingsState = withContext(Dispatchers.IO) {
        val realm = RealmProvider.getRealm()
        try {
            PrivacySettingsState(realm.where(Options::class.java).findFirst() != null)
        } finally {
            realm.close()
        }
    }
}

/** What GetPrivacySettings reports: whether the privacy settings were already shown. */
data class PrivacySettingsState(val wasShown: Boolean)
