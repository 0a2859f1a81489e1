/*
 * Wraps one share code as a ShareRequest, with equality by that code.
 */
package app.result

data class ShareCodeSend(val shareCode: String) : ShareRequest()
