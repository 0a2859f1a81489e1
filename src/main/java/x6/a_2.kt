package x6

import androidx.credentials.exceptions.domerrors.DomError

/**
 * The DOM error of a public-key credential failure, chosen by [kind]. The kinds follow the order of
 * the DOM error types that helpers.ComposeHelpers.mapCreateCredentialException matches (0 = abort,
 * 26 = unknown, 28 = wrong document).
 */
class a_2(val kind: Int) : DomError(TYPES.getOrElse(kind) { TYPES[26] }) {
	companion object {
		private val TYPES = arrayOf(
			"ABORT", "CONSTRAINT", "DATA_CLONE", "DATA", "ENCODING", "HIERARCHY_REQUEST", "IN_USE_ATTRIBUTE",
			"INVALID_CHARACTER", "INVALID_MODIFICATION", "INVALID_NODE_TYPE", "INVALID_STATE", "NAMESPACE",
			"NETWORK", "NO_MODIFICATION_ALLOWED", "NOT_ALLOWED", "NOT_FOUND", "NOT_READABLE", "NOT_SUPPORTED",
			"OPERATION", "OPT_OUT", "QUOTA_EXCEEDED", "READ_ONLY", "SECURITY", "SYNTAX", "TIMEOUT",
			"TRANSACTION_INACTIVE", "UNKNOWN", "VERSION", "WRONG_DOCUMENT",
		).map { "androidx.credentials.TYPE_${it}_ERROR" }
	}
}
