package app.api

import o00.DalnoraIcon

/**
 * The icon of a dalnora that has no custom face: the picture of its tag [type]. TrackerLocationSource
 * gives it when no face is found, and DalnoraViewModel names the dalnora after its [type].
 */
data class ApiError(val type: ApiEvent) : DalnoraIcon()
