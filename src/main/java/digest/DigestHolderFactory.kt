package digest

import com.bumptech.glide.util.pool.FactoryPools
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Makes the pooled objects of one kind; kind 19 makes SHA-256 digest holders.
 */
class DigestHolderFactory(@JvmField val kind: Int) : FactoryPools.Factory<DigestHolder> {
    override fun create(): DigestHolder {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
