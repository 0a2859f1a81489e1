/*
 * Builds suspend blocks that run with a y_2 receiver and pass the shared NotificationFlows to a
 * flow helper. Three of them give handleErrorStatus an expected StorageStatus, and one hands the
 * flows to collectOrThrowOnError.
 */
package app.coroutine2

import flowhelpers.collectOrThrowOnError
import flowhelpers.handleErrorStatus
import app.ble2.NotificationFlows
import pn.y_2
import storage.StorageStatus

/**
 * Nothing runs until the returned block is invoked on a y_2.
 */
fun emptyStorageStatus(generic: NotificationFlows): suspend y_2.() -> Unit = {
    handleErrorStatus(generic, StorageStatus.EMPTY_STORAGE_SUCCEEDED)
}

// Never returns normally
fun collectStorageStatus(generic: NotificationFlows): suspend y_2.() -> Unit = {
    collectOrThrowOnError(generic)
}

fun storeSucceededStatus(generic: NotificationFlows): suspend y_2.() -> Unit = {
    handleErrorStatus(generic, StorageStatus.STORE_SUCCEEDED)
}

fun checksumSucceededStatus(generic: NotificationFlows): suspend y_2.() -> Unit = {
    handleErrorStatus(generic, StorageStatus.CHECKSUM_SUCCEEDED)
}
