/*
 * Holds the DalnoraId for a serializable FindHub value; serializer() returns FindHubSerializer
 * directly, and lazySerializer yields the same object only on first access.
 */
package app.pairing.state

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.dalnora.domain.dalnora.DalnoraId

@Serializable(with = FindHubSerializer::class)
data class FindHub(
    val dalnoraId: DalnoraId,
) {
    companion object {
        fun serializer(): KSerializer<FindHub> = FindHubSerializer

        val lazySerializer: Lazy<KSerializer<FindHub>> =
            lazy {
                FindHubSerializer
            }
    }
}
