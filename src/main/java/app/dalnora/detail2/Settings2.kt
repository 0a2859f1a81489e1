/*
 * An internal alert state naming a Dalnora and where its settings were opened from.
 */
package app.dalnora.detail2

import net.dalnora.app.ui.mainscreen.item.detail.dalnora.DalnoraSettingsOpenFrom
import net.dalnora.domain.dalnora.DalnoraId

internal data class Settings2(val dalnoraId: DalnoraId, val dalnoraSettingsOpenFrom: DalnoraSettingsOpenFrom) : AlertState
