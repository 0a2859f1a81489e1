package camera

/**
 * The stream a use case was given (resolution, frame rate, ...).
 */
interface StreamSpec
