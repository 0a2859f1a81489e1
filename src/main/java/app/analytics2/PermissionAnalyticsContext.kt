package app.analytics2

/**
 * Where a permission request was started, for analytics. The base class of BeginnersGuide,
 * Connectivity, Onboarding, OutOfRangeSettings and RePair is DalnoraState.
 */
typealias PermissionAnalyticsContext = DalnoraState
