package app.mainscreen

import app.message.IdentifiableMessage
import kotlinx.coroutines.flow.Flow

/**
 * Where the main screen reads the in-app messages from: [observeMessages] emits the whole current
 * list again on every change.
 */
fun interface MessageSource {
    fun observeMessages(): Flow<List<IdentifiableMessage>>
}
