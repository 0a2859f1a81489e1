/*
 * Reports a failed HLV parse, with the bytes in hex in the message and the original exception kept
 * as the cause.
 */
package net.dalnora.ble.dalnora.communication.hlv

import app.util2.AppUtils

class HlvParseException(hlvBytes: ByteArray, inner: RuntimeException) :
	RuntimeException("Error parsing HLV sequence: ${AppUtils.bytesToHex(hlvBytes)}", inner)
