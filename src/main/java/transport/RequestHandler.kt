package transport

import response.Response

/** Receives the response of a request, or the failure that ended it. */
interface RequestHandler {
    fun onResponse(response: Response)

    fun onFailure(error: Throwable)
}
