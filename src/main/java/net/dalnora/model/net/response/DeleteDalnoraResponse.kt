/*
 * Models the delete reply as a fieldless singleton with nothing to read.
 */
package net.dalnora.model.net.response

object DeleteDalnoraResponse
