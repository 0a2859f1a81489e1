package app.items

import app.api.ApiEvent
import app.model5.DalnoraColor

/**
 * The tag screen's state (TagViewModel): the tags to pick from, shown on the dalnora's colour.
 */
interface ItemSource {
    val tags: List<ApiEvent>
    val tagBackgroundColor: DalnoraColor
}
