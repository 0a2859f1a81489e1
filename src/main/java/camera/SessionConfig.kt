package camera

/**
 * The capture session configuration a use case needs (surfaces, templates, callbacks).
 */
interface SessionConfig
