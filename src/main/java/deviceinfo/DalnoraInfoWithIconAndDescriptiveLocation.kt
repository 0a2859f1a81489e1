/*
 * Pairs a DalnoraInfo and its icon with a descriptive location given as any AuthCallback.
 */
package deviceinfo

import app.dalnora.info.DalnoraInfo
import o00.DalnoraIcon

data class DalnoraInfoWithIconAndDescriptiveLocation(
    override val itemInfo: DalnoraInfo,
    override val icon: DalnoraIcon,
    override val descriptiveLocation: AuthCallback
) : DalnoraInfoWithIconAndLocationType
