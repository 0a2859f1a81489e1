package net.dalnora.app.keepalive.permission

/**
 * Checks the permissions the keep-alive service needs, synchronously on the caller's thread
 * (KeepAlivePermissionCheckerWorker). The component supplies the implementation.
 */
fun interface KeepAlivePermissionChecker {
    fun check()
}
