package app.items

import app.api.ApiEvent
import app.async2.TaggedDelegate
import app.dalnora.actions.TrackerRequestFactory
import app.model5.DalnoraColor
import app.model5.DalnoraColorId
import kotlinx.coroutines.flow.first
import net.dalnora.domain.dalnora.DalnoraId

/** The tag screen's state before its dalnora is loaded: no tags, on a white background. */
object TagStateDefaults : ItemSource {
    override val tags: List<ApiEvent> = emptyList()
    override val tagBackgroundColor: DalnoraColor = DalnoraColor(DalnoraColorId(0L), 0xFFFFFFFFL, 0xFFFFFFFFL, "", "")
}

/**
 * The tags the user can pick for [dalnoraId] (every tag, ApiEvent.entries), shown on the dalnora's
 * own colour; waits for the dalnora's details.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun TrackerRequestFactory.load(dalnoraId: DalnoraId, query: TaggedDelegate): ItemSource =
    Idle(ApiEvent.entries, observeDalnora(dalnoraId).first().color)
