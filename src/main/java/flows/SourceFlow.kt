package flows

import kotlinx.coroutines.flow.Flow

/** The upstream flow a shared state flow collects from. */
typealias SourceFlow = Flow<Any?>
