package app.ring

import net.dalnora.domain.dalnora.entity.DalnoraSoundId

/**
 * The ringtone a tag's config records once a sound has been set on it; the config counts as
 * complete only when one is present.
 */
data class RequestPriorityContinuation(
    @JvmField val soundId: DalnoraSoundId,
) : app.dalnora.entity.RequestPriorityContinuation
