package deviceinfo

import app.dalnora.info.DalnoraInfo
import o00.DalnoraIcon

/**
 * Supplies itemInfo and icon for DalnoraInfoWithIconType; carries no location.
 */
data class DalnoraInfoWithIcon(
    override val itemInfo: DalnoraInfo,
    override val icon: DalnoraIcon,
) : DalnoraInfoWithIconType
