package battery

/**
 * What the detail screen offers for a dalnora's battery: the battery tutorial ([TutorialOption]) or a web page
 * ([LinkOption], opened in a custom tab).
 */
sealed interface BatteryOption

/** Opens the battery tutorial for the dalnora. */
data object TutorialOption : BatteryOption

/** Opens [link] in a custom tab. */
data class LinkOption(val link: String) : BatteryOption
