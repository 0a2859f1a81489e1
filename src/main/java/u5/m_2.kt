package u5

import com.google.common.util.concurrent.ListenableFuture

/** A pending status code, completed once the platform has answered. */
typealias m_2 = ListenableFuture<Int>
