package camera

/**
 * The configuration of one camera use case.
 */
interface UseCaseConfig
