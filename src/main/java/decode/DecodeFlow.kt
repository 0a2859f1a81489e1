package decode

import kotlinx.coroutines.flow.Flow

/**
 * A cold flow of the decode path; a suspended collect resumes through
 * app.sync.BlockingContinuation, which calls collect again with its own frame.
 */
interface DecodeFlow : Flow<Any?>
