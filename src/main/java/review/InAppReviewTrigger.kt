package review

/**
 * What asks the main screen for the in-app review (MainScreenViewModel's review request, shown by
 * MainScreenCallback case 4).
 */
enum class InAppReviewTrigger {
    /** A ring of the device completed while the app was in the background. */
    MainScreenAfterRingDevice,
}
