package provider

import app.message.ListEntry
import kotlinx.coroutines.flow.Flow

/**
 * The source of the message list: flow() emits the whole current list of messages each time it
 * changes. MessageNotifier turns every emission into notification work.
 */
interface FlowProvider {
    fun flow(): Flow<List<ListEntry>>
}
