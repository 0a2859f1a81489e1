/*
 * Immutable item state pairing a list of tags with their background colour.
 */
package app.items

import app.api.ApiEvent as Item
import app.model5.DalnoraColor as TagColor

data class TagSaved(
    override val tags: List<Item>,
    override val tagBackgroundColor: TagColor,
): ItemSource
