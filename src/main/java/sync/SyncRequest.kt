/*
 * Holds one optional callback; startSync queues instances with null callbacks.
 */
package sync

import request.SyncRequestCallback

data class SyncRequest(val callback: SyncRequestCallback?)
