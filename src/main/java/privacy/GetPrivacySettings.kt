package privacy

import app.model.Options
import storage.RealmProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The user's privacy settings as this phone knows them (the Options row the sync writes from "privacy_settings" and
 * the consent step writes). They count as shown once their "already_shown" is set (Options.ready).
 */
class GetPrivacySettings @Inject constructor() {
    suspend operator fun invoke(): PrivacySettingsState = withContext(Dispatchers.IO) {
        val realm = RealmProvider.getRealm()
        try {
            PrivacySettingsState(realm.where(Options::class.java).findFirst()?.isReady == true)
        } finally {
            realm.close()
        }
    }
}

/** What GetPrivacySettings reports: whether the privacy settings were already shown. */
data class PrivacySettingsState(val wasShown: Boolean)
