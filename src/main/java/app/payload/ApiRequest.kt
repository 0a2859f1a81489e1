/*
 * Holds a JSON request body with a timestamp that may be null.
 */
package app.payload

class ApiRequest(val jsonBody: String, val timestamp: Long?)
