/*
 * Wraps an imported Address value so it can serve as an AuthCallback.
 */
package deviceinfo

import app.address.Address as Address2

data class Address(val address: Address2) : AuthCallback
