package app.account

import app.network3.HttpClientHolder
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The server's Dalnora colors: loadDalnoraColors(this) sends the GET "colors" request with the
 * client of [clientProvider]. [dispatcher] is the dispatcher the request runs on. MainApplication
 * builds one at start (as ColorApi) and hands it to colors.ColorSync.
 */
class DalnoraColorsDataSource(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val clientProvider: HttpClientHolder,
)
